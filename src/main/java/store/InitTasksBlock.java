package store;

import java.util.List;

import app.camera.MultiHolder;

/** Runs the holder's init tasks (tertiary, Runnables) once, then reads the state. */
public final class InitTasksBlock {
    private final StoreImpl store;
    private final MultiHolder holder;

    // The third argument is the caller's continuation slot; it is always null.
    public InitTasksBlock(StoreImpl store, MultiHolder holder, Object unused) {
        this.store = store;
        this.holder = holder;
    }

    public Object run() throws Exception {
        List<?> tasks = (List<?>) holder.tertiary;
        if (tasks != null) {
            for (Object task : tasks) {
                ((Runnable) task).run();
            }
            holder.tertiary = null;
        }
        return StoreImpl.readData(store, true);
    }
}
