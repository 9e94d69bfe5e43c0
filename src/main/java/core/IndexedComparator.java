package core;

import java.util.Comparator;

import urls.Endpoint;

/** Tag 1: orders endpoints by priority, lowest (preferred) first. */
public final class IndexedComparator implements Comparator<Endpoint> {
    public IndexedComparator(int tag) {
    }

    @Override
    public int compare(Endpoint a, Endpoint b) {
        return Integer.compare(a.priority, b.priority);
    }
}
