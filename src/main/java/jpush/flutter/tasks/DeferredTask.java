/*
 * Runs one of four unrelated deferred actions picked by kind, with its inputs held in the untyped
 * fields first, second and third. Kind 0 answers a pending result and clears
 * JPushChannel.pendingResult. Kind 1 closes a database and then answers its callback. Kind 2
 * computes a value and posts it to a receiver through a Handler. Other kinds prepare an event with
 * its named transport backend and store it in a critical section. The constructor used decides
 * which field holds which type.
 */
package jpush.flutter.tasks;

import J3.DatabaseManager;

import Q2.ValueDelivery;

import android.os.Handler;

import java.util.HashMap;
import java.util.logging.Logger;

public final class DeferredTask implements Runnable {
    public final int kind;
    public Object first, second, third;

    /**
     * Sets kind 2 and leaves first, second and third null; they are public and not final, so a
     * caller fills them in before the task runs.
     */
    public DeferredTask() {
        this.kind = 2;
    }

    public DeferredTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DeferredTask(n1.EventScheduler scheduler, j1.TransportContext context, j1.Event event) {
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
                ((G3.MethodResult) this.second).succeed((HashMap) this.third);
                ((JPushChannel) this.first).pendingResult = null;
                return;
            case 1:
                // Closing happens under DatabaseManager.LOCK. The callback is answered only after the
                // lock is released.
                synchronized (DatabaseManager.LOCK) {
                    J3.Database database = (J3.Database) this.second;
                    DatabaseManager.close((DatabaseManager) this.first, database);
                }
                ((G3.MethodResult) this.third).succeed(null);
                return;
            case 2:
                try {
                    call = ((h0.ValueTask) this.second).call();
                } catch (Exception ignored) {
                    // A failing computation is not reported, and the receiver is still posted a
                    // delivery with null as the value.
                    call = null;
                }
                ((Handler) this.first).post(new ValueDelivery((N.Receiver) this.third, call, 7));
                return;
            default:
                n1.EventScheduler scheduler = (n1.EventScheduler) this.second;
                j1.TransportContext context = (j1.TransportContext) this.third;
                String backendName = context.backendName;
                j1.Event event = (j1.Event) this.first;
                Logger logger = n1.EventScheduler.LOGGER;
                try {
                    // Looks up the backend by the context's name; an unknown name is logged as a
                    // warning and the event is not stored.
                    k1.TransportBackend backend = scheduler.backends.get(backendName);
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", backendName);
                        logger.warning(message);
                        new IllegalArgumentException(message);
                        return;
                    } else {
                        j1.Event processedEvent = ((h1.StampingBackend) backend).prepare(event);
                        ((p1.LockGuard) scheduler.guard).runCriticalSection(new j1.StoreEvent(scheduler, context, processedEvent, 7));
                        return;
                    }
                } catch (Exception exception) {
                    logger.warning("Error scheduling event " + exception.getMessage());
                    return;
                }
        }
    }
}
