package barcodevalues;

/** A phone number found in a barcode. */
public final class PhoneValue {
    public final String number;
    public final int type;

    public PhoneValue(String number, int type) {
        this.number = number;
        this.type = type;
    }
}
