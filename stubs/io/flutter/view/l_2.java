// Stand-in for io.flutter.view.l_2: a locale string attribute of the accessibility bridge.
package io.flutter.view;

/** An attribute whose range is in the language tag d. */
public class l_2 extends n_2 {
    public String d;

    public l_2(int a, int b, Type c, String d) {
        super(a, b, c);
        this.d = d;
    }
}
