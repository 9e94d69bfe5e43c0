package storage;

import continuations.ResumeCallback;
import functions.SuspendFunction;
import streams.ValueStream;

/** An observable persisted value. */
public interface ValueStore {
    ValueStream getData();

    /** Read-modify-write in one transaction; returns the new value or a suspension marker. */
    Object update(SuspendFunction transform, ResumeCallback continuation);
}
