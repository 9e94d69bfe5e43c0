package webview;

import core.ApiRegistrar;

/** The Dart side of the WebViewClient proxy API. */
public class ClientApi {
    public final ApiRegistrar registrar;

    public ClientApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
