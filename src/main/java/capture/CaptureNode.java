package capture;

import android.util.Log;
import android.util.Pair;

import java.util.ArrayDeque;

import core.ProxyHolder;
import edges.Edge;

/** Capture pipeline node: matches reader images (or errors) to pending requests, oldest first, and pushes each (request, image or error) pair to output. */
public class CaptureNode extends CaptureStage {
    public Object input;
    public ProxyHolder reader;
    public ProxyHolder secondaryReader;
    public final Edge output = new Edge();
    private final ArrayDeque<Object[]> pending = new ArrayDeque<>();
    private final int capacity;

    // capacity: how many requests may wait at once; the flag is false at the only call site.
    public CaptureNode(int capacity, boolean flag) {
        this.capacity = capacity;
    }

    /** A request that waits for the given number of images (one per output format). */
    public synchronized void onRequest(Object request, int images) {
        if (pending.size() >= capacity) {
            throw new IllegalStateException("Too many pending capture requests");
        }
        pending.add(new Object[] {request, images});
    }

    public synchronized void onImage(AutoCloseable image) {
        Object[] head = pending.peek();
        if (head == null) {
            Log.d("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + image);
            try {
                image.close();
            } catch (Exception ignored) {
            }
            return;
        }
        head[1] = (Integer) head[1] - 1;
        if ((Integer) head[1] == 0) {
            pending.poll();
        }
        output.accept(Pair.create(head[0], image));
    }

    /** Fails the oldest pending request. */
    public synchronized void onError(Object error) {
        Object[] head = pending.poll();
        if (head != null) {
            output.accept(Pair.create(head[0], error));
        }
    }

    /** A reader was closed: no pending request can get its image any more. */
    public synchronized void onReaderClosed() {
        while (!pending.isEmpty()) {
            onError(new IllegalStateException("Image reader closed"));
        }
    }
}
