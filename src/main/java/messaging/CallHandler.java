/*
 * Implementations get each decoded method call and answer it through result.
 */
package messaging;

import calls.MethodInvocation;
import channel.ResultCallback;

/** Handles method-channel calls. */
public interface CallHandler {
    void onMethodCall(MethodInvocation call, ResultCallback result);
}
