package barcodeparcel;

/** Decoded postal address. */
public class AddressParcel {
    public int type;
    public String[] addressLines;
}
