// Stand-in for the host's obfuscated focus-and-metering action io.flutter.view.y_2.
package io.flutter.view;

import java.util.List;

/** a: auto-cancel delay in ms (0 or less: none); b, c, d: the AF, AE and AWB regions, normalised RectF. */
public class y_2 {
    public final long a;
    public final List b;
    public final List c;
    public final List d;

    public y_2(long a, List b, List c, List d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
