package s;

import java.util.LinkedHashMap;

import F.W0_2;

/** The use cases of a camera by id, in attach order, with how each stands. */
public class AttachState {
    public final LinkedHashMap<String, W0_2> c = new LinkedHashMap<>();
}
