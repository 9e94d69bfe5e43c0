package z;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** An executor that runs tasks on the service it owns; lock guards the service's shutdown. */
public class OwnedExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService service;

    public OwnedExecutor(ExecutorService service) {
        this.service = service;
    }

    @Override
    public void execute(Runnable task) {
        service.execute(task);
    }
}
