package coroutines;

import java.util.Map;

/** A coroutine scope; its context maps keys (such as JobKey.KEY) to elements. */
public interface Scope {
    Map<Object, Object> getContext();
}
