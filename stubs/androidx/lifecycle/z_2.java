// Stand-in for the host's obfuscated LiveData-style observable androidx.lifecycle.z_2.
package androidx.lifecycle;

import java.util.LinkedHashSet;
import java.util.Set;

public class z_2 {
    private final Set<A_2> observers = new LinkedHashSet<>();
    /** The current value; null while there is none. */
    public Object value;

    /** Observes forever: a new observer gets the current value at once, if there is one. */
    public void j(A_2 observer) {
        if (observers.add(observer) && value != null) {
            observer.a(value);
        }
    }
}
