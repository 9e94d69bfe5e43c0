package barcodeparcel;

/** Decoded phone number. */
public class PhoneParcel {
    public String number;
    public int type;
}
