package g0;

import android.os.LocaleList;

/** The platform locale list, order kept. */
public final class PlatformLocales {
    public final LocaleList a;

    public PlatformLocales(LocaleList list) {
        this.a = list;
    }
}
