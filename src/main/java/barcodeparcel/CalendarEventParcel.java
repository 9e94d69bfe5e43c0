package barcodeparcel;

/** Decoded calendar event. */
public class CalendarEventParcel {
    public String summary, description, location, organizer, status;
    public CalendarDateTimeParcel start;
    public CalendarDateTimeParcel end;
}
