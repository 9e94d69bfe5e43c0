/*
 * Location errors, each holding a channel code and a readable description; toString returns the
 * code.
 */
package locationerrors;

/** Location errors; toString() gives the code sent over the channel. */
public enum LocationError {
    errorWhileAcquiringPosition("ERROR_WHILE_ACQUIRING_POSITION", "The position could not be acquired."),
    locationServicesDisabled("LOCATION_SERVICES_DISABLED", "Location services are turned off on this device.");

    private final String code;
    private final String description;

    LocationError(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String description() {
        return description;
    }

    /**
     * Returns the code, not the constant name: locationServicesDisabled gives
     * "LOCATION_SERVICES_DISABLED", and name() still gives "locationServicesDisabled".
     */
    @Override
    public String toString() {
        return code;
    }
}
