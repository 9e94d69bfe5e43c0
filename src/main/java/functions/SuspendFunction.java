package functions;

import continuations.ResumeCallback;

/** A transform of one value that may suspend: returns the result or a suspension marker. */
public interface SuspendFunction {
    Object invoke(Object value, ResumeCallback continuation);
}
