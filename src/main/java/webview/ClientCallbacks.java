package webview;

import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import helpers.ExecutorsCompat;
import plugin.dispatch.DispatchTask;

/** The native WebViewClient whose callbacks are forwarded to Dart through api. */
public class ClientCallbacks extends WebViewClient {
    public final ClientApi api;

    public ClientCallbacks(ClientApi api) {
        this.api = api;
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        ExecutorsCompat.mainThreadExecutor().execute(new DispatchTask(this, view, request, 12));
    }

    /** Forwards the request and lets the WebView load the page as usual. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        ExecutorsCompat.mainThreadExecutor().execute(new DispatchTask(this, view, request, 13));
        return false;
    }
}
