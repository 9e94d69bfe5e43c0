package R2;

import Q2.G8;

/** A logging request of the R2 client, shaped like {@link G8}. */
public final class N4_2 {
    /** Device locale tags, built once. */
    public static W4_2 j;

    public String a;
    public String b;
    public Object h;
    public G8.Sender<R0.a_2> c;
    public G8.Checksum d;
    public G8.Maybe f = new G8.Maybe(null);
}
