package barcodeparcel;

import android.graphics.Point;

/** Decoded barcode as the scanner fills it; absent sub-values stay null. */
public class BarcodeParcel {
    public int format;
    public int valueType;
    public String rawValue;
    public String displayValue;
    public byte[] rawBytes;
    public Point[] cornerPoints;
    public EmailParcel email;
    public SmsParcel sms;
    public PhoneParcel phone;
    public UrlParcel url;
    public GeoPointParcel geoPoint;
    public WifiParcel wifi;
    public DriverLicenseParcel driverLicense;
    public ContactInfoParcel contactInfo;
    public CalendarEventParcel calendarEvent;
}
