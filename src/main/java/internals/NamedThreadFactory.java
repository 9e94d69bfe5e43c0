/*
 * Thread factory that gives every thread it creates one fixed name and daemon flag.
 */
package internals;

import java.util.concurrent.ThreadFactory;

/** Makes threads with the given name and daemon flag. */
public final class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // No counter is appended, so all threads from one factory share the same name.
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
