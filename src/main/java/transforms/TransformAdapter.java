package transforms;

import continuations.ResumeCallback;
import functions.SuspendFunction;

/** Wraps a caller transform so a store applies it to its current value. */
public final class TransformAdapter implements SuspendFunction {
    private final SuspendFunction transformation;
    private final ResumeCallback completion;

    public TransformAdapter(SuspendFunction transformation, ResumeCallback completion) {
        this.transformation = transformation;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object value, ResumeCallback continuation) {
        return transformation.invoke(value, continuation != null ? continuation : completion);
    }
}
