package barcode;

import android.graphics.Point;
import android.graphics.Rect;

import barcodevalues.DriverLicenseValue;
import barcodevalues.EmailValue;
import barcodevalues.PhoneValue;
import barcodevalues.SmsValue;
import pairs.TaggedPair;
import records.TaggedTriple;
import structs.CompositeValue;

/** Read access to a scanned barcode: raw fields, geometry and the typed values it carries. */
public interface BarcodeData {
    int getFormat();

    int getValueType();

    String getRawValue();

    String getDisplayValue();

    byte[] getRawBytes();

    Point[] getCornerPoints();

    Rect getBoundingBox();

    EmailValue getEmail();

    SmsValue getSms();

    PhoneValue getPhone();

    /** A URL bookmark (title, url), tag 6. */
    TaggedPair getUrl();

    /** A geo point (latitude, longitude), tag 5. */
    TaggedPair getGeoPoint();

    /** Wifi settings (ssid, password, encryption type), tag 13. */
    TaggedTriple getWifi();

    DriverLicenseValue getDriverLicense();

    CompositeValue getContactInfo();

    CompositeValue getCalendarEvent();
}
