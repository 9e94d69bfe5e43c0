package loading;

import java.io.IOException;

/** A unit of work that a loader runs on its thread. */
public interface Loadable {
    /** Asks a running load to stop. */
    void cancelLoad();

    /** Does the work; returns when it has ended or been cancelled. */
    void load() throws IOException;
}
