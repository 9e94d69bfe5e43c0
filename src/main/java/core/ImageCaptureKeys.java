package core;

/** Option keys of image capture: SIMULTANEOUS_CAPTURE (Integer, 0 = off) and OUTPUT_FORMAT (Integer). */
public final class ImageCaptureKeys {
    public static final String SIMULTANEOUS_CAPTURE = "imageCapture.simultaneousCapture";
    public static final String OUTPUT_FORMAT = "imageCapture.outputFormat";

    private ImageCaptureKeys() {
    }
}
