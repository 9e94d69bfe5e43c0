package barcodevalues;

/** A postal address found in a barcode. */
public final class AddressValue {
    public final int type;
    public final String[] addressLines;

    public AddressValue(int type, String[] addressLines) {
        this.type = type;
        this.addressLines = addressLines;
    }
}
