package G3;

import channel.ResultCallback;

/** The result of one method-channel call, with the success and error replies the JPush tasks send. */
public interface MethodResult extends ResultCallback {
    default void succeed(Object result) {
        success(result);
    }

    default void fail(String errorCode, String errorMessage, Object errorDetails) {
        error(errorCode, errorMessage, errorDetails);
    }
}
