package webview;

import errors.ChannelError;

/** An error reported by the WebView Pigeon APIs. */
public class WebViewError extends ChannelError {
    public WebViewError(String code, String message, String details) {
        super(code, message, details);
    }
}
