package tracking;

import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Handler;
import android.os.Looper;
import locating.PositionReceiver;

/** Streams GPS positions to a receiver once updates are started. */
public class LocationTracker {
    public final LocationRequest locationRequest;
    private final LocationManager manager;
    private final LocationListener listener;

    public LocationTracker(LocationManager manager, LocationRequest locationRequest, PositionReceiver receiver) {
        this.manager = manager;
        this.locationRequest = locationRequest;
        this.listener = receiver::onPosition;
    }

    /** Starts (or, with the same listener, re-parametrises) updates; they arrive on the main thread. */
    public void startUpdates(LocationRequest request) {
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request,
                new Handler(Looper.getMainLooper())::post, listener);
    }
}
