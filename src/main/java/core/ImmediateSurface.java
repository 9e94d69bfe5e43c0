package core;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.CompletableFuture;

/** A ready Surface handed to the camera; terminationFuture completes once it is closed. */
public final class ImmediateSurface {
    public final Surface surface;
    public final Size size;
    public final int format;
    public final CompletableFuture<Void> terminationFuture = new CompletableFuture<>();

    public ImmediateSurface(Surface surface, Size size, int format) {
        this.surface = surface;
        this.size = size;
        this.format = format;
    }

    public void close() {
        terminationFuture.complete(null);
    }
}
