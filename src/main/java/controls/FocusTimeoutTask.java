package controls;

import java.util.concurrent.Future;

import core.CancelledException;

/**
 * Mode 0 ends a focus request that took too long, as not focused; mode 1 cancels focus and
 * metering. Either acts only while sequence is still the helper's current request.
 */
public class FocusTimeoutTask implements Runnable {
    private final FocusMeteringHelper helper;
    private final long sequence;
    private final int mode;

    public FocusTimeoutTask(FocusMeteringHelper helper, long sequence, int mode) {
        this.helper = helper;
        this.sequence = sequence;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (helper.focusSequence != sequence) {
            return;
        }
        helper.cameraControl.listenerHolder.listeners.remove(helper.afListener);
        if (mode == 0) {
            helper.complete(false);
            return;
        }
        Future timeout = helper.timeoutFuture;
        if (timeout != null) {
            timeout.cancel(true);
            helper.timeoutFuture = null;
        }
        helper.autoCancelFuture = null;
        if (helper.pendingCompletion != null) {
            helper.pendingCompletion.fail(new CancelledException("Cancelled by cancelFocusAndMetering()"));
            helper.pendingCompletion = null;
        }
        helper.afRegions = helper.aeRegions = helper.awbRegions = FocusMeteringHelper.EMPTY_RECTANGLES;
        helper.afAutoMode = false;
        helper.cameraControl.updateConfig();
    }
}
