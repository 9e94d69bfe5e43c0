package g0;

import android.os.LocaleList;

/** The platform locale list, order kept. */
public final class c_2 {
    public final LocaleList a;

    public c_2(LocaleList list) {
        this.a = list;
    }
}
