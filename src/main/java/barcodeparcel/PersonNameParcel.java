package barcodeparcel;

/** Decoded person name. */
public class PersonNameParcel {
    public String formattedName, pronunciation, prefix, first, middle, last, suffix;
}
