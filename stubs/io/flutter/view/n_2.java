// Stand-in for io.flutter.view.n_2: a string attribute of the accessibility bridge.
package io.flutter.view;

/** Attribute c over the text range [a, b). */
public class n_2 {
    /** Ordinal 0: speak verbatim; 1: another language (see l_2). */
    public enum Type { VERBATIM, LOCALE }

    public int a;
    public int b;
    public Type c;

    public n_2(int a, int b, Type c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
