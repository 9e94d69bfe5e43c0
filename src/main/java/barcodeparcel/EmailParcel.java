package barcodeparcel;

/** Decoded email. */
public class EmailParcel {
    public String address;
    public int type;
    public String subject;
    public String body;
}
