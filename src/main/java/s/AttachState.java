package s;

import java.util.LinkedHashMap;

import F.UseCaseAttachInfo;

/** The use cases of a camera by id, in attach order, with how each stands. */
public class AttachState {
    public final LinkedHashMap<String, UseCaseAttachInfo> attachInfos = new LinkedHashMap<>();
}
