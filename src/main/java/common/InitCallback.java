package common;

import java.nio.ByteBuffer;

/** Told how loading the emoji font ended; handed in by the caller. */
public interface InitCallback {
    /** The font file's bytes. */
    void onLoaded(ByteBuffer font);

    void onFailed(Throwable error);
}
