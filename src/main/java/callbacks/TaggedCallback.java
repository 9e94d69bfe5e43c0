package callbacks;

import cameraview.SurfaceRequestInfo;
import io.flutter.view.TextureRegistry;
import outcome.Outcome;

/**
 * A callback whose tag picks what it does. Tags 4 and 6 take the Outcome of a Pigeon call whose
 * caller ignores it; tag 15 is the surface-producer callback of the surface request in target.
 */
public class TaggedCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final Object target;
    public final int tag;

    public TaggedCallback(int tag) {
        this(null, tag);
    }

    public TaggedCallback(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    /** Receives the Outcome of a Pigeon call. */
    public void invoke(Outcome result) {
    }

    @Override
    public void onSurfaceAvailable() {
        if (tag == 15) {
            ((SurfaceRequestInfo) target).onSurfaceAvailable();
        }
    }

    @Override
    public void onSurfaceCleanup() {
        if (tag == 15) {
            ((SurfaceRequestInfo) target).onSurfaceCleanup();
        }
    }
}
