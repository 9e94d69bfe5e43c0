package Q2;

import java.util.ArrayList;
import java.util.List;

/** Builds a {@link StringList}, keeping the order of appending. */
public final class StringListBuilder {
    private final List<String> items = new ArrayList<>();

    public StringListBuilder add(String item) {
        items.add(item);
        return this;
    }

    public StringList build() {
        return new StringList(items.size(), items.toArray());
    }
}
