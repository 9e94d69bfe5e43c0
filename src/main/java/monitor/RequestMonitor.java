package monitor;

import java.util.ArrayList;
import java.util.List;

/** Tracks the requests still in progress. */
public class RequestMonitor {
    public final List<Object> pending = new ArrayList<>();
}
