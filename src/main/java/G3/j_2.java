package G3;

import channel.ResultCallback;

/** The result of one method-channel call, under the short names the JPush tasks use. */
public interface j_2 extends ResultCallback {
    default void d(Object result) {
        success(result);
    }

    default void a(String errorCode, String errorMessage, Object errorDetails) {
        error(errorCode, errorMessage, errorDetails);
    }
}
