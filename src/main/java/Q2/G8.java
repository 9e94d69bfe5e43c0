package Q2;

/** A logging request: app id and version, options, where the reply goes, and its checksum. */
public final class G8 {
    /** Sends a finished reply. */
    public interface Sender<T> {
        void a(T reply);
    }

    /** Computes the checksum when none is given. */
    public interface Checksum {
        String a();
    }

    /** A value that may be absent. */
    public static final class Maybe {
        private final Object value;

        public Maybe(Object value) {
            this.value = value;
        }

        public boolean g() {
            return value != null;
        }

        public Object e() {
            return value;
        }
    }

    /** Device locale tags, built once. */
    public static L_2 k;

    public String a;
    public String b;
    public Object h;
    public Sender<I1.D_2> c;
    public Checksum d;
    public Maybe f = new Maybe(null);
}
