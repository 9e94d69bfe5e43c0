package camera;

import core.CameraRepository;
import futures.FutureCompleter;

/** The camera repository; deinitCompleter, set under lock, completes its deinit future. */
public class CameraStore implements CameraRepository {
    public final Object lock = new Object();
    public FutureCompleter deinitCompleter;
}
