/*
 * One adapter class that stands in for many interfaces by forwarding to a single untyped delegate.
 * The constructor fixes both kind and delegate: kind 10 wraps a Component in r_2, kind 8 holds a
 * quirk looked up from a QuirkSet, kind 16 holds a FrameGeometry, kind 13 owns an ArrayList, and
 * the (Object, int) constructor accepts any pair. Every interface method casts delegate to the
 * type it needs, so a method only works on an adapter built with a matching delegate and otherwise
 * throws ClassCastException. The barcode getters copy BarcodeParcel fields into value objects,
 * returning null for absent parts, while equals, hashCode and toString forward to the delegate
 * only for kind 16.
 */
package camera;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;

import barcode.BarcodeData;

import barcodeparcel.AddressParcel;
import barcodeparcel.BarcodeParcel;
import barcodeparcel.CalendarDateTimeParcel;
import barcodeparcel.CalendarEventParcel;
import barcodeparcel.ContactInfoParcel;
import barcodeparcel.DriverLicenseParcel;
import barcodeparcel.EmailParcel;
import barcodeparcel.GeoPointParcel;
import barcodeparcel.PersonNameParcel;
import barcodeparcel.PhoneParcel;
import barcodeparcel.SmsParcel;
import barcodeparcel.UrlParcel;
import barcodeparcel.WifiParcel;

import barcodevalues.AddressValue;
import barcodevalues.DriverLicenseValue;
import barcodevalues.EmailValue;
import barcodevalues.PhoneValue;
import barcodevalues.SmsValue;

import callbacks.ResultCallback;

import cameracore.Config;
import cameracore.ConfigProvider;
import cameracore.QuirkSet;

import cameraimpl.DisplayReceiver;

import clock.TimeSync;

import continuations.ResumeCallback;

import dash.DashSource;
import dash.TimeOffsetRequest;

import encoding.RtspMessageEncoder;

import functions.SuspendFunction;

import futures.FutureListener;

import loading.LoadCallback;
import loading.Loadable;
import loading.RtspLoader;

import pairs.TaggedPair;

import records.TaggedTriple;

import retry.LoadErrorDecision;

import storage.ValueStore;

import streams.ValueStream;

import structs.Component;
import structs.CompositeValue;

import surface.FrameGeometry;
import surface.SurfaceResource;

import transforms.TransformAdapter;

public class DelegatingAdapter implements ValueStore, LoadCallback, ResultCallback, BarcodeData, ConfigProvider,
        FutureListener {

    /**
     * Only kind 16 changes equals, hashCode and toString; other values fall back to Object
     * behaviour.
     */
    public final int kind;

    /**
     * Holds whatever object the constructor chose; each method casts it on every call, so its
     * runtime type must match the interface method being invoked.
     */
    public Object delegate;

    public DelegatingAdapter(Component interfaceImpl) {
        this.kind = 10;

        delegate = new io.flutter.plugin.platform.r_2(interfaceImpl);
    }

    public DelegatingAdapter(QuirkSet quirks) {
        this.kind = 8;

        delegate = (CaptureSessionOnClosedNotCalledQuirk) quirks.get(CaptureSessionOnClosedNotCalledQuirk.class);
    }

    public DelegatingAdapter(Size size, Rect rect, int orientation) {
        this.kind = 16;

        delegate = new FrameGeometry(size, rect, orientation);
    }

    public DelegatingAdapter(Object obj, int kind) {

        this.kind = kind;
        delegate = obj;
    }

    public DelegatingAdapter(int kind) {

        this.kind = kind;

        // Only kind 13 allocates a delegate; every other kind leaves it null, so methods that
        // dereference it throw NullPointerException unless delegate is assigned afterwards.
        switch (kind) {
            case 13:
                delegate = new ArrayList();
                break;
            default:
                break;
        }
    }

    /**
     * Returns a copy of the kind-13 list so callers can iterate it without holding the list's
     * lock.
     */
    public List snapshotList() {

        // An empty list yields the shared immutable empty list instead of a new copy, so the
        // result must not be modified.
        if (((ArrayList) delegate).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        // The copy is taken while holding the list's own monitor, so writers that synchronize on
        // the same list cannot change it mid-copy.
        synchronized ((ArrayList) delegate) {
            return new ArrayList((ArrayList) delegate);
        }
    }

    @Override
    public int getValueType() {
        return ((BarcodeParcel) delegate).valueType;
    }

    /**
     * A canceled load does nothing; only completion and error reach the TimeOffsetRequest.
     */
    @Override
    public void onLoadCanceled(@NonNull Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    @Override
    public Point[] getCornerPoints() {
        return ((BarcodeParcel) delegate).cornerPoints;
    }

    @Override
    public EmailValue getEmail() {
        EmailParcel email = ((BarcodeParcel) this.delegate).email;
        // A missing email part gives null; otherwise the four parcel fields are copied into a new
        // EmailValue.
        return email == null ? null : new EmailValue(email.address, email.type, email.subject, email.body);
    }

    @Override
    public SmsValue getSms() {
        SmsParcel sms = ((BarcodeParcel) delegate).sms;
        return sms != null ? new SmsValue(sms.message, sms.phoneNumber) : null;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void provideDisplay(@NonNull DisplayReceiver receiver) {
        // The WindowManager's default display is handed to the receiver synchronously, on the
        // caller's thread.
        receiver.onDisplay(((WindowManager) delegate).getDefaultDisplay());
    }

    @Override
    public TaggedPair getGeoPoint() {
        GeoPointParcel geoPoint = ((BarcodeParcel) delegate).geoPoint;
        // Latitude and longitude are wrapped together; null when the parcel has no geo point.
        return geoPoint != null ? new TaggedPair(geoPoint.latitude, geoPoint.longitude, 5, false) : null;
    }

    @Override
    public TaggedTriple getWifi() {
        WifiParcel wifi = ((BarcodeParcel) delegate).wifi;
        // The SSID, password and encryption type are wrapped together; null when the parcel has no
        // Wi-Fi part.
        return wifi != null ? new TaggedTriple(wifi.ssid, wifi.password, wifi.encryptionType, 13) : null;
    }

    @Override
    public CompositeValue getContactInfo() {
        // Builds the contact from its parts; a null array becomes an empty list and null elements
        // are skipped, so phones {p1, null, p2} yield a two-item phone list.
        ContactInfoParcel contact = ((BarcodeParcel) this.delegate).contactInfo;
        if (contact == null) {
            return null;
        } else {
            PersonNameParcel personName = contact.name;
            // The name part stays null when the parcel has no person name, while the list parts
            // below are never null.
            CompositeValue name = personName == null ? null : new CompositeValue(personName.formattedName,
                    personName.pronunciation, personName.prefix, personName.first, personName.middle,
                    personName.last, personName.suffix);
            String organization = contact.organization;
            String title = contact.title;
            PhoneParcel[] phones = contact.phones;

            ArrayList phoneList = new ArrayList();

            PhoneParcel phone;

            if (phones != null) {
                for(int i = 0; i < phones.length; ++i) {
                    phone = phones[i];

                    if (phone != null) {
                        phoneList.add(new PhoneValue(phone.number, phone.type));
                    }
                }
            }

            EmailParcel email;
            EmailParcel[] emails = contact.emails;
            ArrayList emailList = new ArrayList();

            if (emails != null) {
                for (int i = 0; i < emails.length; ++i) {
                    email = emails[i];
                    if (email != null) {
                        emailList.add(new EmailValue(email.address, email.type, email.subject, email.body));
                    }
                }
            }

            String[] urls = contact.urls;
            // Arrays.asList gives a fixed-size list backed by the parcel's own array, so writes to
            // it show in the parcel; a null array gives a fresh empty list.
            List urlList = urls != null ? Arrays.asList(urls) : new ArrayList(0);

            AddressParcel address;
            AddressParcel[] addresses = contact.addresses;
            ArrayList addressList = new ArrayList();

            if (addresses != null) {
                for (int i = 0; i < addresses.length; ++i) {
                    address = addresses[i];
                    if (address != null) {
                        addressList.add(new AddressValue(address.type, address.addressLines));
                    }
                }
            }

            return new CompositeValue(name, organization, title, phoneList, emailList, urlList, addressList);
        }
    }

    @NonNull
    @Override
    public LoadErrorDecision onLoadError(@NonNull Loadable loadable, @NonNull IOException error, int errorCount) {

        // Requires a TimeOffsetRequest delegate; errorCount is ignored and every error ends time
        // resolution.
        DashSource source = ((TimeOffsetRequest) delegate).source;

        TimeSync.logWarning("DashMediaSource", "Failed to resolve time offset.", error);

        // The source is updated even though the offset failed, and DONT_RETRY stops the loader
        // from trying again.
        source.update(true);
        return RtspLoader.DONT_RETRY;
    }

    /**
     * Results are discarded; this adapter only satisfies the ResultCallback contract.
     */
    @Override
    public void onResult(Object obj) {
    }

    @Override
    public ValueStream getData() {
        return ((ValueStore) delegate).getData();
    }

    @Override
    public int getFormat() {
        return ((BarcodeParcel) delegate).format;
    }

    @Override
    public TaggedPair getUrl() {
        UrlParcel bookmark = ((BarcodeParcel) delegate).url;
        return bookmark != null ? new TaggedPair(bookmark.title, bookmark.url, 6, false) : null;
    }

    @Override
    public boolean equals(Object o) {

        switch (kind) {
            // The other side is unwrapped when it is an adapter, so two kind-16 adapters with
            // equal geometry are equal, and an adapter also equals a bare FrameGeometry with the
            // same values.
            case 16: return ((FrameGeometry) delegate).equals(o instanceof DelegatingAdapter ? ((DelegatingAdapter) o).delegate : o);
            default: return super.equals(o);
        }
    }

    @Override
    public int hashCode() {

        switch (kind) {
            // Uses the geometry's hash so it stays consistent with equals for kind 16.
            case 16: return ((FrameGeometry) delegate).hashCode();
            default: return super.hashCode();
        }
    }

    @Override
    public void onLoadCompleted(@NonNull Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {

        // Requires a TimeOffsetRequest delegate; a completed load counts only if TimeSync is
        // already initialized.
        TimeOffsetRequest request = (TimeOffsetRequest) delegate;

        boolean initialized;
        IOException error;

        // The flag is read under TimeSync.LOCK so this thread sees a value written under the same
        // lock by another thread.
        synchronized (TimeSync.LOCK) {
            initialized = TimeSync.initialized;
        }

        // An uninitialized clock is treated like a load error: a warning wrapping
        // ConcurrentModificationException is logged and the source is updated, without calling
        // onResolved.
        if (!initialized) {
            error = new IOException(new ConcurrentModificationException());

            DashSource source = request.source;

            TimeSync.logWarning("DashMediaSource", "Failed to resolve time offset.", error);

            source.update(true);
        } else {
            request.onResolved();
        }
    }

    @Override
    public PhoneValue getPhone() {
        PhoneParcel phone = ((BarcodeParcel) delegate).phone;
        return phone != null ? new PhoneValue(phone.number, phone.type) : null;
    }

    @Override
    public DriverLicenseValue getDriverLicense() {
        DriverLicenseParcel license = ((BarcodeParcel) delegate).driverLicense;
        // A missing license part gives null; otherwise all fourteen parcel fields are copied in
        // order.
        return license != null ? new DriverLicenseValue(license.documentType, license.firstName, license.middleName,
                license.lastName, license.gender, license.addressStreet, license.addressCity, license.addressState,
                license.addressZip, license.licenseNumber, license.issueDate, license.expiryDate, license.birthDate,
                license.issuingCountry) : null;
    }

    @Override
    public String getRawValue() {
        return ((BarcodeParcel) delegate).rawValue;
    }

    @NonNull
    @Override
    public Config getConfig() {
        // The delegate is returned as the Config itself, so callers share the same object.
        return (Config) delegate;
    }

    /**
     * The SurfaceResource is closed whatever error is passed, including null.
     */
    @Override
    public void onError(@Nullable Throwable error) throws Exception {
        ((SurfaceResource) delegate).close();
    }

    @Override
    public String toString() {

        switch (kind) {
            case 16:
                // Only kind 16 prints the geometry; other kinds print the default Object form.
                return ((FrameGeometry) delegate).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public Object update(@NonNull SuspendFunction transformation, @NonNull ResumeCallback continuation) {
        // The transformation is wrapped in a TransformAdapter before forwarding, and the
        // delegate's return value is passed back unchanged.
        return ((ValueStore) delegate).update(new TransformAdapter(transformation, null), continuation);
    }

    @Override
    public Rect getBoundingBox() {
        // Takes the min and max of the corner coordinates; corners (10,20), (50,15), (45,60),
        // (5,55) give left 5, top 15, right 50, bottom 60. A null array gives null, and an empty
        // one leaves left and top at Integer.MAX_VALUE and right and bottom at Integer.MIN_VALUE.
        Point[] points = ((BarcodeParcel) this.delegate).cornerPoints;
        if (points != null) {
            int left = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            int top = Integer.MAX_VALUE;
            int bottom = Integer.MIN_VALUE;

            for(int i = 0; i < points.length; ++i) {
                Point point = points[i];
                left = Math.min(left, point.x);
                right = Math.max(right, point.x);
                top = Math.min(top, point.y);
                bottom = Math.max(bottom, point.y);
            }

            return new Rect(left, top, right, bottom);
        } else {
            return null;
        }

    }

    @Override
    public byte[] getRawBytes() {
        return ((BarcodeParcel) delegate).rawBytes;
    }

    @Override
    public String getDisplayValue() {
        return ((BarcodeParcel) delegate).displayValue;
    }

    @Override
    public CompositeValue getCalendarEvent() {
        CalendarEventParcel event = ((BarcodeParcel) delegate).calendarEvent;
        if (event == null) {
            return null;
        } else {
            String summary = event.summary;
            String description = event.description;
            String location = event.location;
            String organizer = event.organizer;
            String status = event.status;
            CalendarDateTimeParcel startParcel = event.start;
            // Start and end wrap the raw date-time strings, each null when that part is absent.
            RtspMessageEncoder start = startParcel == null ? null : new RtspMessageEncoder(startParcel.rawValue, false);
            CalendarDateTimeParcel endParcel = event.end;
            RtspMessageEncoder end = endParcel != null ? new RtspMessageEncoder(endParcel.rawValue, false) : null;

            return new CompositeValue(summary, description, location, organizer, status, start, end);
        }
    }
}
