package barcodeparcel;

/** Decoded SMS. */
public class SmsParcel {
    public String message;
    public String phoneNumber;
}
