package jpush.flutter.tasks;

import J3.DatabaseManager;

import Q2.i0_2;

import android.os.Handler;

import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Kind selects how first, second and third are read. The no-argument constructor gives kind 2 and
 * leaves all three null, so they must be set before run.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public Object first, second, third;

    public DeferredTask() {
        this.kind = 2;
    }

    public DeferredTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DeferredTask(n1.a_2 scheduler, j1.c_2 context, j1.a_2 event) {
        this.kind = 3;
        this.second = scheduler;
        this.third = context;
        this.first = event;
    }

    @Override
    public final void run() {
        Object call;
        switch (this.kind) {
            case 0:
                ((G3.j_2) this.second).d((HashMap) this.third);
                ((JPushChannel) this.first).pendingResult = null;
                return;
            case 1:
                // Closing happens under DatabaseManager.LOCK. The callback is answered only after the
                // lock is released.
                synchronized (DatabaseManager.LOCK) {
                    J3.Database database = (J3.Database) this.second;
                    DatabaseManager.close((DatabaseManager) this.first, database);
                }
                G3.j_2 resultCallback = (G3.j_2) this.third;
                resultCallback.d(null);
                return;
            case 2:
                try {
                    call = ((h0.d_2) this.second).call();
                } catch (Exception ignored) {
                    call = null;
                }
                N.e callback = (N.e) this.third;
                ((Handler) this.first).post(new i0_2(callback, call, 7));
                return;
            default:
                n1.a_2 scheduler = (n1.a_2) this.second;
                j1.c_2 context = (j1.c_2) this.third;
                String backendName = context.a;
                j1.a_2 event = (j1.a_2) this.first;
                Logger logger = n1.a_2.f;
                try {
                    // Looks up the backend by the context's name. An unknown name logs a warning
                    // and drops the event.
                    k1.g_2 backend = scheduler.c.a(backendName);
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", backendName);
                        logger.warning(message);
                        new IllegalArgumentException(message);
                        return;
                    } else {
                        // The event passes through the backend before going to the scheduler's
                        // guard as a new task.
                        j1.a_2 processedEvent = ((h1.b_2) backend).a(event);
                        q1.c_2 guard = scheduler.e;
                        ((p1.g_2) guard).g(new j1.b_2(scheduler, context, processedEvent, 7));
                        return;
                    }
                } catch (Exception exception) {
                    logger.warning("Error scheduling event " + exception.getMessage());
                    return;
                }
        }
    }
}
