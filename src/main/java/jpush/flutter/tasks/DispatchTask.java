/*
 * Carries out one of two jobs picked by kind. Kind 0 answers a pending tag request from a
 * JPushMessage. When the error code is 0 it succeeds with the tags; otherwise it writes the code
 * into the given JSONObject and fails with it. Either way the sequence is then removed from
 * JPushHolder.instance.pendingBySequence. Kind 1 drives an upload attempt: it runs a
 * DropExpiredEvents step on the worker's store under the guard, uploads at once when an active
 * connection is reported, and otherwise queues an UploadRetry under the guard. The onFinished
 * callback follows kind 1 on every path.
 */
package jpush.flutter.tasks;

import I1.UploadRetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jpush.android.api.JPushMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object arg1, arg2, arg3;
    public final int sequence;

    public DispatchTask(o1.Uploader worker, j1.TransportContext context, int attempt, Runnable onFinished) {
        this.kind = 1;
        this.arg1 = worker;
        this.arg2 = context;
        // For the upload kind the sequence field holds the attempt number, not a request sequence.
        this.sequence = attempt;
        this.arg3 = onFinished;
    }

    public DispatchTask(JPushMessage jPushMessage, G3.MethodResult resultCallback, JSONObject json, int sequence) {
        this.kind = 0;
        this.arg1 = jPushMessage;
        this.arg2 = resultCallback;
        this.arg3 = json;
        this.sequence = sequence;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                JPushMessage jPushMessage = (JPushMessage) this.arg1;
                G3.MethodResult resultCallback = (G3.MethodResult) this.arg2;
                if (jPushMessage.getErrorCode() == 0) {
                    Set<String> tags = jPushMessage.getTags();
                    // A null tag set becomes an empty list.
                    ArrayList list = tags != null ? new ArrayList(tags) : new ArrayList();
                    HashMap map = new HashMap();
                    map.put("tags", list);
                    resultCallback.succeed(map);
                } else {
                    JSONObject json = (JSONObject) this.arg3;
                    try {
                        // The error code is written into the caller's JSONObject before the
                        // callback fails; a JSONException here is only printed and does not stop
                        // the failure report.
                        json.put("code", jPushMessage.getErrorCode());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    resultCallback.fail(Integer.toString(jPushMessage.getErrorCode()), "", "");
                }
                JPushHolder.instance.pendingBySequence.remove(Integer.valueOf(this.sequence));
                return;
            default:
                o1.Uploader worker = (o1.Uploader) this.arg1;
                q1.StoreGuard guard = worker.guard;
                j1.TransportContext context = (j1.TransportContext) this.arg2;
                int attempt = this.sequence;
                Runnable onFinished = (Runnable) this.arg3;
                try {
                    p1.EventStore source = worker.store;
                    // A null store throws before anything runs under the guard; that exception is
                    // not caught here, but onFinished still runs from the finally block.
                    Objects.requireNonNull(source);
                    p1.LockGuard runner = (p1.LockGuard) guard;
                    runner.runCriticalSection(new a5.DropExpiredEvents(source, 24));
                    // getActiveNetworkInfo returns null when no network is active, and that counts
                    // as not connected here.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) worker.appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        worker.upload(context, attempt);
                        return;
                    }
                    // Not connected: hand the work to a deferred task instead.
                    runner.runCriticalSection(new UploadRetry(worker, context, attempt, 12));
                    return;
                } catch (q1.GuardUnavailableException exception) {
                    // If the guard fails, the work is passed on with attempt + 1 and false, so attempt 2
                    // goes on as 3.
                    worker.scheduler.schedule(context, attempt + 1, false);
                    return;
                } finally {
                    // Runs on every exit, including the guard-failure path and exceptions that escape.
                    onFinished.run();
                }
        }
    }
}
