package jpush.flutter.tasks;

import I1.UploadRetry;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jpush.android.api.JPushMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Runnable carrying two unrelated jobs, picked by kind. The constructor used fixes kind and
 * how arg1 to arg3 and sequence are read in run.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object arg1, arg2, arg3;
    public final int sequence;

    /**
     * Kind 1: sequence holds the attempt number, and onFinished runs after the dispatch whichever
     * path is taken.
     */
    public DispatchTask(o1.f_2 worker, j1.c_2 context, int attempt, Runnable onFinished) {
        this.kind = 1;
        this.arg1 = worker;
        this.arg2 = context;
        this.sequence = attempt;
        this.arg3 = onFinished;
    }

    /**
     * Kind 0: reports a tag query result. Sequence is the key of the pending entry dropped once
     * the result is delivered.
     */
    public DispatchTask(JPushMessage jPushMessage, G3.j_2 resultCallback, JSONObject json, int sequence) {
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
                G3.j_2 resultCallback = (G3.j_2) this.arg2;
                if (jPushMessage.getErrorCode() == 0) {
                    Set<String> tags = jPushMessage.getTags();
                    // Null tags become an empty list, so a success always carries a "tags" list.
                    ArrayList list = tags != null ? new ArrayList(tags) : new ArrayList();
                    HashMap map = new HashMap();
                    map.put("tags", list);
                    resultCallback.d(map);
                } else {
                    JSONObject json = (JSONObject) this.arg3;
                    try {
                        // The error code is written into the supplied JSON object before the
                        // callback fails with the code as text.
                        json.put("code", jPushMessage.getErrorCode());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    String code = Integer.toString(jPushMessage.getErrorCode());
                    resultCallback.a(code, "", "");
                }
                // Removed on both success and failure, so every sequence is cleared once answered.
                JPushHolder.instance.pendingBySequence.remove(Integer.valueOf(this.sequence));
                return;
            default:
                o1.f_2 worker = (o1.f_2) this.arg1;
                q1.c_2 guard = worker.f;
                j1.c_2 context = (j1.c_2) this.arg2;
                int attempt = this.sequence;
                Runnable onFinished = (Runnable) this.arg3;
                try {
                    p1.c_2 source = worker.c;
                    Objects.requireNonNull(source);
                    a5.d_2 task = new a5.d_2(source, 24);
                    p1.g_2 runner = (p1.g_2) guard;
                    runner.g(task);
                    // Only an active, connected network lets the work run now with the current
                    // attempt.
                    ConnectivityManager connectivityManager = (ConnectivityManager) worker.a.getSystemService("connectivity");
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        worker.a(context, attempt);
                        return;
                    }
                    // Not connected: hand the work to a deferred task instead.
                    UploadRetry offlineTask = new UploadRetry(worker, context, attempt, 12);
                    runner.g(offlineTask);
                    return;
                } catch (q1.a_2 exception) {
                    // On q1.a_2 the work is passed on with attempt + 1 and false, so attempt 2
                    // goes on as 3.
                    worker.d.a(context, attempt + 1, false);
                    return;
                } finally {
                    // Runs on every exit, including the q1.a_2 path and exceptions that escape.
                    onFinished.run();
                }
        }
    }
}
