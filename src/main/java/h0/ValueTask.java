package h0;

import java.util.concurrent.Callable;

/** Work that gives one value. */
public interface ValueTask extends Callable<Object> {
}
