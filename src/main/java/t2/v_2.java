package t2;

import android.os.Build;

/** Platform facts: a is the device's SDK level. */
public final class v_2 {
    public static final int a = Build.VERSION.SDK_INT;

    private v_2() {
    }
}
