package settings;

/** The answer to a location-settings check. */
public class SettingsResponse {
    public final Response response;

    public SettingsResponse(States states) {
        response = new Response(states);
    }

    /** The checked settings; states is null when the check gave none. */
    public static class Response {
        public final States states;

        Response(States states) {
            this.states = states;
        }
    }

    /** Which location sources can be used. */
    public static class States {
        public final boolean gpsUsable;
        public final boolean networkLocationUsable;

        public States(boolean gpsUsable, boolean networkLocationUsable) {
            this.gpsUsable = gpsUsable;
            this.networkLocationUsable = networkLocationUsable;
        }
    }
}
