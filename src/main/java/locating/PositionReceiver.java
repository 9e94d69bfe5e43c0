package locating;

import android.location.Location;
import locationerrors.LocationError;

/** Receives positions, or the error that prevented one. */
public interface PositionReceiver {
    void onPosition(Location location);

    void onError(LocationError error);
}
