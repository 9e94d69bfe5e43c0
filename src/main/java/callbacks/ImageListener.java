package callbacks;

import camera.ImageAvailableListener;
import camera.ImageQueue;
import capture.CaptureNode;

/** Tag 1: takes the newest image of a reader and hands it to the capture node. */
public final class ImageListener implements ImageAvailableListener {
    private final CaptureNode node;

    public ImageListener(CaptureNode node, int tag) {
        this.node = node;
    }

    @Override
    public void onImage(ImageQueue queue) {
        AutoCloseable image = queue.acquireLatestImage();
        if (image != null) {
            node.onImage(image);
        }
    }
}
