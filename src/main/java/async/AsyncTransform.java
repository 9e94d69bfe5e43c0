package async;

import concurrent.FutureValue;

/** Turns an input into a future of the result. */
public interface AsyncTransform {
    FutureValue apply(Object input);
}
