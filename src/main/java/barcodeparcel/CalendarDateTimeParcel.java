package barcodeparcel;

/** Decoded calendar date-time, as raw text. */
public class CalendarDateTimeParcel {
    public String rawValue;
}
