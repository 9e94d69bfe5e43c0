package F;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** An observable: g registers an observer, once. */
public class j0_2 {
    public final Set<Object> a = new CopyOnWriteArraySet<>();

    public void g(Object observer) {
        a.add(observer);
    }
}
