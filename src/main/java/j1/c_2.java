package j1;

/** Where events go: the name of the backend that sends them. */
public final class c_2 {
    public final String a;

    public c_2(String backendName) {
        this.a = backendName;
    }
}
