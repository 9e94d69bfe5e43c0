package g0;

/** A locale list over the platform one. */
public final class Locales {
    public final PlatformLocales a;

    public Locales(PlatformLocales list) {
        this.a = list;
    }
}
