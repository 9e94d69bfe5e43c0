package fonts;

import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

import common.InitCallback;

/** Passes the end of a font load to the InitCallback, then shuts the loading executor down. */
public class LoaderCallback {
    private final InitCallback callback;
    private final ThreadPoolExecutor executor;

    public LoaderCallback(InitCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(ByteBuffer font) {
        try {
            callback.onLoaded(font);
        } finally {
            executor.shutdown();
        }
    }

    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
