package media;

/** Describes a load; passed through to listeners untouched. */
public class LoadEventInfo {
}
