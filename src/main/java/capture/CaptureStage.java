package capture;

/** A stage of the still-capture pipeline that receives the images of its queue. */
public class CaptureStage {
}
