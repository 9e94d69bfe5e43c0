/*
 * Passes image reader creation straight through to the platform ImageReader.newInstance.
 */
package helpers;

import android.media.ImageReader;

/** Creates platform image readers. */
public final class ReaderFactory {
    private ReaderFactory() {
    }

    public static ImageReader newInstance(int width, int height, int format, int maxImages) {
        return ImageReader.newInstance(width, height, format, maxImages);
    }
}
