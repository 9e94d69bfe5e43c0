// Stand-in for Flutter's io.flutter.view.TextureRegistry (host engine): only the surface-producer types used here.
package io.flutter.view;

import android.view.Surface;

/** Textures that the Flutter engine shares with the plugin. */
public interface TextureRegistry {
    /** A Flutter-managed surface that a plugin draws into. */
    interface SurfaceProducer {
        void setCallback(Callback callback);

        void setSize(int width, int height);

        Surface getSurface();

        /** Told when the producer's surface becomes available and when it is about to be cleaned up. */
        interface Callback {
            void onSurfaceAvailable();

            void onSurfaceCleanup();
        }
    }
}
