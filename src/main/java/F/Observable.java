package F;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** An observable: addObserver registers an observer, once. */
public class Observable {
    public final Set<Object> observers = new CopyOnWriteArraySet<>();

    public void addObserver(Object observer) {
        observers.add(observer);
    }
}
