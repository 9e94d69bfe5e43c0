package cameraview;

/** Serves the camera's surface requests. */
public interface SurfaceSource {
    void provideSurface(SurfaceRequestInfo request);
}
