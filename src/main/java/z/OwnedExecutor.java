package z;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** An executor that runs tasks on the service b it owns; a guards b's shutdown. */
public class OwnedExecutor implements Executor {
    public final Object a = new Object();
    public final ExecutorService b;

    public OwnedExecutor(ExecutorService service) {
        b = service;
    }

    @Override
    public void execute(Runnable task) {
        b.execute(task);
    }
}
