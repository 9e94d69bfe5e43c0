package V1;

/** The media period that analytics events are charged to. */
public class MediaPeriod {
}
