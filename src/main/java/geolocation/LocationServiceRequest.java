package geolocation;

import channel.ResultCallback;

/** A pending "are location services usable?" call, answered through result. */
public class LocationServiceRequest {
    public final ResultCallback result;

    public LocationServiceRequest(ResultCallback result) {
        this.result = result;
    }
}
