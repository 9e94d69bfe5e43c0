package webview;

import android.webkit.WebViewClient;

/** The native WebViewClient whose callbacks are forwarded to Dart through api. */
public class ClientCallbacks extends WebViewClient {
    public final ClientApi api;

    public ClientCallbacks(ClientApi api) {
        this.api = api;
    }
}
