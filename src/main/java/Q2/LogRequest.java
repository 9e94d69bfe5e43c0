package Q2;

/** A logging request: app id and version, options, where the reply goes, and its checksum. */
public final class LogRequest {
    /** Sends a finished reply. */
    public interface Sender<T> {
        void send(T reply);
    }

    /** Computes the checksum when none is given. */
    public interface Checksum {
        String compute();
    }

    /** A value that may be absent. */
    public static final class Maybe {
        private final Object value;

        public Maybe(Object value) {
            this.value = value;
        }

        public boolean isPresent() {
            return value != null;
        }

        public Object get() {
            return value;
        }
    }

    /** Device locale tags, built once. */
    public static StringList locales;

    public String appId;
    public String appVersion;
    public Object options;
    public Sender<I1.UploadRetry> sender;
    public Checksum checksumSource;
    public Maybe givenChecksum = new Maybe(null);
}
