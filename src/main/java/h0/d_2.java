package h0;

import java.util.concurrent.Callable;

/** Work that gives one value. */
public interface d_2 extends Callable<Object> {
}
