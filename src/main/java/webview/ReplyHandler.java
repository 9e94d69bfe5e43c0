package webview;

import java.util.List;

import callbacks.TaggedCallback;
import common.FailureChecks;
import outcome.Empty;
import outcome.Outcome;

/**
 * Turns the answer to a Pigeon callback into an Outcome for the callback: a list of more than one
 * element is an error (code, message, details), any other list is success, and anything else means
 * the channel could not be reached. The tag names the channel.
 */
public class ReplyHandler implements messaging.ReplyHandler {
    public final TaggedCallback callback;
    public final int tag;

    public ReplyHandler(TaggedCallback callback, int tag) {
        this.callback = callback;
        this.tag = tag;
    }

    public String channelName() {
        switch (tag) {
            case 16:
                return "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest";
            case 17:
                return "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading";
            default:
                return "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage";
        }
    }

    @Override
    public void onMessage(Object message) {
        Object result;
        if (message instanceof List) {
            List list = (List) message;
            result = list.size() > 1
                    ? FailureChecks.failureOf(new WebViewError((String) list.get(0), (String) list.get(1), (String) list.get(2)))
                    : Empty.INSTANCE;
        } else {
            result = FailureChecks.failureOf(new WebViewError("channel-error",
                    "Unable to establish connection on channel: '" + channelName() + "'.", ""));
        }
        callback.invoke(new Outcome(result));
    }
}
