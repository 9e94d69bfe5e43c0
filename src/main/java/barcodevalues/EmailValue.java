package barcodevalues;

/** An email found in a barcode. */
public final class EmailValue {
    public final String address;
    public final int type;
    public final String subject;
    public final String body;

    public EmailValue(String address, int type, String subject, String body) {
        this.address = address;
        this.type = type;
        this.subject = subject;
        this.body = body;
    }
}
