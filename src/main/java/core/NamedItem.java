package core;

import androidx.lifecycle.z_2;

/** A named item whose state can be observed; the observable may be null. */
public interface NamedItem {
    String getName();

    z_2 getObservable();
}
