// Stand-in for the host's obfuscated LiveData observer interface androidx.lifecycle.A_2.
package androidx.lifecycle;

public interface A_2 {
    /** Receives each new value of the observed data. */
    void a(Object value);
}
