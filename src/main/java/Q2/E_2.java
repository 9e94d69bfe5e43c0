package Q2;

import java.util.ArrayList;
import java.util.List;

/** Builds an {@link L_2}, keeping the order of appending. */
public final class E_2 {
    private final List<String> items = new ArrayList<>();

    public E_2 a(String item) {
        items.add(item);
        return this;
    }

    public L_2 c() {
        return new L_2(items.size(), items.toArray());
    }
}
