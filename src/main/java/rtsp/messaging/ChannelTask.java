/*
 * Packages one deferred action as a Runnable. The constructors store a target, a payload and an
 * integer kind. When run() is called, it switches on kind, casts target and payload to the types
 * that branch expects, and performs that single action. Kinds 0 through 20 each have their own
 * branch, and any other kind falls to the default branch. The RTSP constructor always picks kind
 * 0, which writes bytes to a sender's output stream. The three-argument constructor lets callers
 * pick any branch. The branches share no state beyond the three final fields.
 */
package rtsp.messaging;

import F.Observable;
import F.SessionConfig;
import F.SessionError;
import F.SessionErrorListener;
import F.SurfaceHandle;
import F.UseCaseAttachInfo;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageWriter;
import android.util.Log;
import android.view.Surface;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z0_2;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

import org.apache.tika.embedder.ExternalEmbedder;
import org.apache.tika.parser.external.ExternalParser;
import org.apache.tika.pipes.async.AsyncProcessor;
import org.apache.tika.pipes.pipesiterator.TotalCounter;

import t1.PlaybackInfo;
import t1.PlaylistTimeline;
import t1.Period;
import t1.Timeline;

import z.CameraStateObserver;
import z.h0_2;
import z.r0;

    /** Runnable that performs one of several deferred actions, selected by {@code kind}. */
    public final class ChannelTask implements Runnable{

        /**
         * Object the action works on. Its runtime type must match the type that the kind's branch
         * casts it to, or run() throws ClassCastException.
         */
        public final Object target;
        /**
         * Second operand of the action. The branch casts it the same way, and some branches read
         * it only through a field or pass it straight on.
         */
        public final Object payload;
        /**
         * Selects the branch in run(). It is fixed at construction, so a task always performs the
         * same action however many times it runs.
         */
        public final int kind;

        /**
         * Used for RTSP writes. It always sets kind 0, with the sender as target and the already
         * encoded bytes as payload.
         */
        public ChannelTask(RtspMessageSender sender, byte[] bytes, List message) {
            this.kind = 0;
            this.target = sender;
            this.payload = bytes;
        }

        /**
         * General form. The caller must pair kind with a target and payload of the types that
         * branch casts to.
         */
        public ChannelTask(Object target, Object payload, int kind) {
            this.kind = kind;
            this.target = target;
            this.payload = payload;
        }

        /**
         * Does no threading of its own. The action runs on whichever thread calls run(), such as
         * the sender's handler thread for kind 0.
         */
        @Override
        public final void run() {
            switch (this.kind) {
                case 0: {
                    // Writes the whole byte array to the sender's output stream in one call.
                    RtspMessageSender sender = (RtspMessageSender)target;
                    byte[] bytes = (byte[])this.payload;

                    try {
                        sender.outputStream.write(bytes);
                    } catch (Exception ignored) {

                    }
                    break;
                }
                case 1: {
                    // The channel is both the instance checked against the registrar and the first
                    // element of the outgoing message.
                    o4.JavaScriptChannel channel = (o4.JavaScriptChannel) this.target;
                    o4.JavaScriptChannelApi api = channel.api;
                    String message = (String) payload;
                    N4.ResultCallback resultCallback = new N4.ResultCallback(4);
                    Intrinsics.checkNotNullParameter(message, "messageArg");
                    F.ProxyApiRegistrar registrar = api.registrar;
                    registrar.getClass();
                    // If registrar.instanceManager does not know the channel, an error is reported
                    // through z0_2.v and the message is not forwarded.
                    if (!((o4.PigeonInstanceManager) registrar.instanceManager).containsInstance(channel)) {
                        z0_2.v("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
                    } else {
                        e4.BinaryMessenger messenger = (e4.BinaryMessenger) registrar.messenger;
                        // The message is sent as a two-element list of the channel and the string
                        // on the named pigeon channel, using the registrar's codec. The reply goes
                        // to a PigeonReplyHandler that wraps resultCallback.
                        channels.PayloadCodec codec = registrar.getCodec();
                        (new E.MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec, null, 9)).send(t4.Lists.of(channel, message), new A1.PigeonReplyHandler(resultCallback, 26));
                    }
                    break;
                }
                case 2:
                    // Delegates to a static helper with the process and an input stream.
                    ExternalParser.b((Process) this.target, (InputStream) this.payload);
                    break;
                case 3:
                    // Delegates to a static helper with the processor and its counter.
                    AsyncProcessor.a((AsyncProcessor) this.target, (TotalCounter) this.payload);
                    break;
                case 4: {
                    s.SessionCallback captureCallback = (s.SessionCallback) this.target;
                    TotalCaptureResult result = (TotalCaptureResult) this.payload;
                    // Listeners that report true for this result are gathered first and removed
                    // after the loop. Removing them inside the for-each loop would modify the
                    // HashSet while iterating it.
                    HashSet completed = new HashSet<>();
                    HashSet<s.ResultListener> pending = captureCallback.listeners;

                    for(s.ResultListener listener : pending) {
                        if (listener.onCaptureResult(result)) {
                            completed.add(listener);
                        }
                    }

                    // A listener that returns false stays registered and is offered the next
                    // capture result.
                    if (!completed.isEmpty()) {
                        pending.removeAll(completed);
                    }
                    break;
                }
                case 5: {
                    s.Camera camera = (s.Camera) this.target;
                    String useCaseId = (String) this.payload;
                    // The log line is written before the state changes, even when the id is not in
                    // attachInfos.
                    camera.debugLog("Use case " + useCaseId + " INACTIVE", null);
                    LinkedHashMap attachInfos = camera.attachState.attachInfos;
                    // Clearing active removes the entry only when attached is also false.
                    // camera.updateActiveUseCases runs even when the id is unknown.
                    if (attachInfos.containsKey(useCaseId)) {

                        UseCaseAttachInfo attachInfo = (UseCaseAttachInfo)attachInfos.get(useCaseId);
                        attachInfo.active = false;
                        if (!attachInfo.attached) {
                            attachInfos.remove(useCaseId);
                        }
                    }
                    camera.updateActiveUseCases();
                    break;
                }
                case 6: {
                    SessionErrorListener errorListener = (SessionErrorListener) target;
                    // Reports the session config to the listener with the surface-needs-reset
                    // error and nothing else.
                    errorListener.onError((SessionConfig) this.payload, SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET);
                    break;
                }
                case 7: {
                    Surface surface = (Surface)target;
                    SurfaceTexture surfaceTexture = (SurfaceTexture)payload;
                    // Both the surface and its backing texture are released together.
                    surface.release();
                    surfaceTexture.release();
                    break;
                }
                case 8: {
                    E0.CameraPresenceSource presenceSource =  (E0.CameraPresenceSource) target;
                    W.Completer completer = (W.Completer) payload;
                    try {
                        // Each camera id becomes its own z.CameraIdentifier holding a one-element list, so ids
                        // "0" and "1" give two entries.
                        String[] cameraIds = presenceSource.cameraLister.getCameraIdList();
                        Intrinsics.checkNotNullExpressionValue(cameraIds, "getCameraIdList(...)");
                        // Presized to the number of ids, so an empty id list gives an empty list
                        // that is still passed to update and set on the completer.
                        ArrayList cameras = new ArrayList<>(cameraIds.length);

                        for(int index = 0; index < cameraIds.length; ++index) {
                            String cameraId = cameraIds[index];
                            Intrinsics.checkNotNull(cameraId);
                            cameras.add(new z.CameraIdentifier(t4.Lists.asList(new String[]{cameraId}), null));
                        }

                        Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + t4.Joiner.joinToString(cameras, null, null, null, null, 63));
                        presenceSource.update(cameras, null);
                        completer.set(cameras);
                    } catch (t.AccessError e) {
                        // On failure the presence source receives a null list with the wrapped
                        // error, and the completer fails with that same error instead of being
                        // set.
                        Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e);
                        z.CameraUnavailableException error = new z.CameraUnavailableException(e);
                        presenceSource.update(null, error);
                        completer.setException(error);
                    }
                    break;
                }
                case 9: {
                    SurfaceHandle surface = (SurfaceHandle)target;
                    io.flutter.plugin.platform.r_2 holder = (io.flutter.plugin.platform.r_2)payload;
                    // The surface is closed first. The holder's flag is then cleared, and its
                    // ImageWriter is closed only when one is present.
                    surface.close();
                    ((AtomicBoolean)holder.c).set(false);
                    ImageWriter imageWriter = (ImageWriter)holder.b;
                    if (imageWriter != null) {
                        imageWriter.close();
                    }
                    break;
                }
                case 10: {
                    t1.Player player =  (t1.Player) target;
                    // Every branch below reads the same payload. Its playbackInfo becomes the
                    // player's new info only when the pending count reaches zero.
                    PlaybackInfo playbackInfo = ((t1.InfoUpdate) payload).playbackInfo;
                    // Each update subtracts its own count from pendingOperationAcks. The reasons are still
                    // taken from every update that carries them, even while that count stays above zero.
                    player.pendingOperationAcks -= ((t1.InfoUpdate) payload).operationAcks;
                    if (((t1.InfoUpdate) payload).positionDiscontinuity) {
                        player.discontinuityReason = ((t1.InfoUpdate) payload).discontinuityReason;
                        player.pendingDiscontinuity = true;
                    }

                    if (((t1.InfoUpdate) payload).hasPlayWhenReadyChangeReason) {
                        player.playWhenReadyChangeReason = ((t1.InfoUpdate) payload).playWhenReadyChangeReason;
                    }

                    // Only act once the pending count reaches zero.
                    if (player.pendingOperationAcks == 0) {
                        Timeline timeline = playbackInfo.timeline;
                        // Going from a non-empty timeline to an empty one resets the masking index
                        // to -1 and its position to 0.
                        if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                            player.maskingWindowIndex = -1;
                            player.maskingWindowPosition = 0L;
                        }

                        // An empty timeline leaves every source's timeline unchanged.
                        if (!timeline.isEmpty()) {
                            List<Timeline> timelines = Arrays.asList(((PlaylistTimeline)timeline).timelines);
                            // Timelines are assigned by index, so the timelines array must have
                            // exactly as many entries as sources.
                            t2.Assertions.checkState(timelines.size() == player.sources.size());

                            for(int index = 0; index < timelines.size(); ++index) {
                                ((t1.SourceHolder)player.sources.get(index)).timeline = timelines.get(index);
                            }
                        }

                        boolean samePeriod;
                        long positionUs;
                        boolean positionDiscontinuity;
                        computePosition: {
                            // Without a pending discontinuity, the position is passed as
                            // -9223372036854775807 and no discontinuity is reported.
                            if (player.pendingDiscontinuity) {
                                samePeriod = playbackInfo.periodId.equals(player.playbackInfo.periodId);
                                boolean samePosition = playbackInfo.requestedPositionUs == player.playbackInfo.positionUs;

                                // Same period and requested position equal to the current position
                                // means nothing moved, so no discontinuity is reported.
                                if (samePeriod && samePosition) {
                                    positionUs = -9223372036854775807L;
                                    positionDiscontinuity = false;
                                    break computePosition;
                                }

                                // Ad periods and empty timelines skip the window offset and use
                                // the requested position as it stands.
                                if (!timeline.isEmpty() && !playbackInfo.periodId.isAd()) {
                                    V1.MediaPeriodId periodId = playbackInfo.periodId;
                                    long requestedPositionUs = playbackInfo.requestedPositionUs;
                                    positionDiscontinuity = true;
                                    Period period = player.period;
                                    timeline.getPeriod(periodId.periodUid, period);
                                    // getPeriod fills period for this period id, and its positionInWindowUs is added to
                                    // the requested position. For example, 2000000 plus a positionInWindowUs of 500000
                                    // gives 2500000.
                                    positionUs = requestedPositionUs + period.positionInWindowUs;
                                    break computePosition;
                                }

                                positionUs = playbackInfo.requestedPositionUs;
                                positionDiscontinuity = true;
                            } else {
                                positionUs = -9223372036854775807L;
                                positionDiscontinuity = false;
                            }
                        }

                        // pendingDiscontinuity is cleared after every applied batch, so a later batch reports a
                        // discontinuity only if one of its updates sets it again.
                        player.pendingDiscontinuity = false;
                        // Hands the accumulated reasons and the position computed above to the
                        // player in one call.
                        player.updatePlaybackInfo(playbackInfo, 1, player.playWhenReadyChangeReason, false, positionDiscontinuity, player.discontinuityReason, positionUs, -1);
                    }
                    break;
                }
                case 11: {
                    int value;
                    t2.o_2 source = (t2.o_2) this.target;
                    s2.t_2 callback = (s2.t_2) this.payload;
                    // The value is read while holding source.d's monitor, and the callback runs
                    // after that lock is released.
                    synchronized (source.d) {
                        value = source.a;
                    }

                    callback.a(value);
                    break;
                }
                case 12: {
                  u2.Dispatcher sink = (u2.Dispatcher) this.target;
                  u2.VideoSize size = (u2.VideoSize) payload;
                  // Forwards the video size to the player's listeners as event 25.
                  sink.listener.player.listeners.sendEvent(25, new s.Event(size, 8));
                  break;
                }
                case 13: {
                  u2.Dispatcher sink = (u2.Dispatcher) this.target;

                  synchronized ((w1.DecoderCounters) payload) {
                  }

                  u1.Analytics collector = sink.listener.player.analytics;
                  // The event is timed against the tracker's current period.
                  collector.sendEvent(collector.eventTime((V1.MediaPeriod) collector.queueTracker.currentPeriod), 1020, new u1.EventCallback(15));
                  break;
                }
                case 14: {
                  u2.Dispatcher sink = (u2.Dispatcher) this.target;

                  synchronized ((w1.DecoderCounters) payload) {
                  }

                  u1.Analytics collector = sink.listener.player.analytics;
                  // The same path as the branch above, with event id 1013 and a different
                  // callback.
                  collector.sendEvent(collector.eventTime((V1.MediaPeriod) collector.queueTracker.currentPeriod), 1013, new u1.EventCallback(16));
                  break;
                }
                case 15: {
                    v2.VideoOutput output = (v2.VideoOutput) target;
                    SurfaceTexture newTexture = (SurfaceTexture) payload;
                    SurfaceTexture oldTexture = output.surfaceTexture;
                    Surface oldSurface = output.surface;
                    // A new Surface is built from the incoming texture and stored before anything
                    // is released. Listeners' players are switched to it first, so none is left
                    // pointing at a surface that has already been released.
                    Surface newSurface = new Surface(newTexture);
                    output.surfaceTexture = newTexture;
                    output.surface = newSurface;
                    for (t1.VideoListener listener : output.listeners) {
                        listener.player.setSurface(newSurface);
                    }

                    // The old texture and surface may be null on first use. They are released only
                    // when present.
                    if (oldTexture != null) {
                        oldTexture.release();
                    }

                    if (oldSurface != null) {
                        oldSurface.release();
                    }
                    break;
                }
                case 16:
                    // Delegates to a static helper that takes the input and output streams.
                    ExternalEmbedder.a((InputStream) target, (OutputStream) payload);
                    break;
                case 17: {
                    A2.Observer observer = (A2.Observer)target;
                    Observable observable = (Observable)payload;
                    // getClass() throws NullPointerException when observer is null, before it is
                    // added to the observable.
                    observer.getClass();
                    observable.addObserver(observer);
                    break;
                }
                case 18: {
                    z.CameraRuntime owner = (z.CameraRuntime)target;
                    W.Completer completer = (W.Completer)payload;
                    s.CameraFactory factory = owner.cameraFactory;
                    x.CameraCache cache = factory.cache;
                    // All four collections and g are reset under cache.lock, so no other holder of
                    // that lock sees a half-cleared cache.
                    synchronized (cache.lock) {
                        cache.c.clear();
                        cache.d.clear();
                        cache.f.clear();
                        cache.e.clear();
                        cache.g = 0;
                    }
                    // The factory part is released after the cache is cleared, whether or not a
                    // scheduler thread exists.
                    factory.part.release();
                    if (owner.schedulerThread != null) {
                        Executor executor = owner.cameraExecutor;
                        // Only an owned executor is shut down. Any other Executor is left running.
                        if (executor instanceof z.OwnedExecutor) {
                            z.OwnedExecutor ownedExecutor = (z.OwnedExecutor)executor;
                            synchronized (ownedExecutor.lock) {
                                // Checking isShutdown under the executor's lock keeps a second
                                // runtime shutdown from calling shutdown again.
                                if (!ownedExecutor.service.isShutdown()) {
                                    ownedExecutor.service.shutdown();
                                }
                            }
                        }

                        // The thread is quit only when schedulerThread exists. The completer is completed with
                        // null in every case.
                        owner.schedulerThread.quit();
                    }

                    completer.set(null);
                    break;
                }
                case 19: {
                    SurfaceHandle surface = (SurfaceHandle)target;
                    SurfaceHandle otherSurface = (SurfaceHandle)payload;
                    // The second handle is optional. The first is always closed and must not be
                    // null.
                    surface.close();
                    if (otherSurface != null) {
                        otherSurface.close();
                    }
                    break;
                }
                case 20: {
                    CameraStateObserver observer = (CameraStateObserver)target;
                    Observable observable = (Observable)payload;
                    // The same null check and registration as kind 17, with a camera state
                    // observer.
                    observer.getClass();
                    observable.addObserver(observer);
                    break;
                }
                default: {
                    // Reached for every kind outside 0 to 20, including negative values.
                    h0_2 handler = (h0_2)this.target;
                    handler.a((r0)this.payload);
                    break;
                }
            }

        }
    }
