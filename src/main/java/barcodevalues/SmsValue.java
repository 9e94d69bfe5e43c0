package barcodevalues;

/** An SMS found in a barcode. */
public final class SmsValue {
    public final String message;
    public final String phoneNumber;

    public SmsValue(String message, String phoneNumber) {
        this.message = message;
        this.phoneNumber = phoneNumber;
    }
}
