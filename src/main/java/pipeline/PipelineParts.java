package pipeline;

import java.util.concurrent.Executor;

import core.EntryList;

/** Shared parts of a capture pipeline: its executor and the device quirks. */
public final class PipelineParts {
    public Executor executor;
    public EntryList quirks;
    public boolean hasJpegQuirk;
}
