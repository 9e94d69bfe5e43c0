/*
 * Packs one of many deferred operations into a Runnable that can be handed to an executor or
 * thread and run later. The constructor captures three untyped arguments and an integer kind. run
 * switches on kind, casts the arguments to the types that branch expects and does the work. Kinds
 * 0 through 18 each have their own branch, and every other value falls to the default branch. The
 * three typed constructors fix kinds 2, 4 and 6; every other kind must go through the general
 * constructor with its arguments in the exact order its branch casts them, or run throws
 * ClassCastException.
 */
package plugin.dispatch;

import core.CancelledException;
import core.CaptureRequestBuilder;
import core.FrozenOptions;
import core.MutableOptions;
import core.NamedItem;
import core.Priority;

import processing.OutputTarget;

import callbacks.TaggedCallback;

import common.FailureChecks;
import common.FontProviders;
import common.InitCallback;

import source.DispatchTarget;
import source.LoadData;
import source.SourceListener;

import collect.BuiltList;
import collect.FrozenList;
import collect.ListBuilder;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Log;
import android.util.Rational;
import android.view.Surface;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.lifecycle.A_2;

import render.ContentHolder;
import render.Renderer;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z0_2;

import channels.ChannelBridge;
import channels.PayloadCodec;

import io.flutter.view.y_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import webview.ClientCallbacks;
import webview.ReplyHandler;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;

import controls.EmptyCaptureCallback;
import controls.FocusMeteringHelper;
import controls.FocusTimeoutTask;
import controls.PeriodQueueTracker;

import config.RenderConfig;

/**
 * Deferred action handed to an executor; {@code kind} selects which bundled operation
 * runs with the three captured arguments.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run: 0 to 18 have dedicated branches, and any other value, negatives
     * included, reaches the default request-monitor branch.
     */
    public final int kind;
    /**
     * Positional arguments whose meaning depends on kind; each branch casts them, so their types
     * must match what that branch expects or run throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor: kind is passed last even though it is stored first, and the three
     * objects are kept exactly as given, with no null checks.
     */
    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Parameters are declared as list, observer, name but are forwarded as first = list, second =
     * name, third = observer, which is the order case 2 casts them in.
     */
    public DispatchTask(ArrayList first, A_2 third, String second) {
        this(first, second, third, 2);
    }

    /**
     * Fixes kind 4, the SurfaceProcessor renderer-initialization branch.
     */
    public DispatchTask(processing.SurfaceProcessor first, RenderConfig second, futures.Completion third) {
        this(first, second, third, 4);
    }

    /**
     * Fixes kind 6, the same renderer initialization for a DualSurfaceProcessor.
     */
    public DispatchTask(effects.DualSurfaceProcessor first, RenderConfig second, futures.Completion third) {
        this(first, second, third, 6);
    }

    @Override
    public final void run() {
        // Each branch returns on its own, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                ChannelHandler handler = (ChannelHandler) this.first;
                String method = (String) this.second;
                HashMap arguments = (HashMap) this.third;
                ChannelBridge channel = handler.channel;
                // A null channel means the handler is closed; the call is logged at warning level
                // and dropped rather than throwing.
                if (channel != null) {
                    channel.invoke(method, arguments, null);
                    return;
                } else {
                    handler.log(LogLevel.WARNING, "invokeMethodUIThread: tried to call method on closed channel: ".concat(method));
                    return;
                }
            case 1:
                Throwable error = (Throwable) this.first;
                core.ListCallback listCallback = (core.ListCallback) this.second;
                List results = (List) this.third;
                // A non-null error wins even when results are also present, so exactly one of fail
                // or complete reaches the target.
                if (error != null) {
                    listCallback.target.fail(error);
                    return;
                } else {
                    listCallback.target.complete(results);
                    return;
                }
            case 2:
                ArrayList items = (ArrayList) this.first;
                A_2 observer = (A_2) this.third;
                String name = (String) this.second;
                try {
                    // Find the first item whose name matches.
                    int size = items.size();
                    // Linear scan: index runs from 0 to size-1, and found is set to null once the
                    // list is exhausted, so an empty list or no match yields null. For items named
                    // a, b, c and name b, the loop stops after index 1 with found = b.
                    int index = 0;
                    Object found;
                    do {
                        if (index >= size) {
                            found = null;
                            break;
                        }
                        found = items.get(index);
                        index++;
                    } while (!checks.Checks.areEqual(((NamedItem) found).getName(), name));
                    NamedItem item = (NamedItem) found;
                    // Without a match, or when the match has no observable, the observer is simply
                    // not attached.
                    if (item != null) {
                        androidx.lifecycle.z_2 observable = item.getObservable();
                        if (observable != null) {
                            observable.j(observer);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (IllegalArgumentException unused) {
                    return;
                }
            case 3:
                processing.SurfaceProcessor processor = (processing.SurfaceProcessor) this.first;
                Runnable releasedAction = (Runnable) this.second;
                Runnable activeAction = (Runnable) this.third;
                // Exactly one of the two actions runs, chosen by the processor's released flag as
                // read at the moment the task runs.
                if (processor.released) {
                    releasedAction.run();
                    return;
                } else {
                    activeAction.run();
                    return;
                }
            case 4:
                processing.SurfaceProcessor initProcessor = (processing.SurfaceProcessor) this.first;
                RenderConfig renderConfig = (RenderConfig) this.second;
                futures.Completion completion = (futures.Completion) this.third;
                try {
                    // Success completes with null; only RuntimeException is routed to fail, so an
                    // Error thrown during initialization propagates out of run and the completion
                    // stays pending.
                    initProcessor.renderer.initialize(renderConfig);
                    completion.succeed(null);
                    return;
                } catch (RuntimeException e) {
                    completion.fail(e);
                    return;
                }
            case 5:
                ((sync.Registry) this.first).handleEntry((OutputTarget) this.second, (Map.Entry) this.third);
                return;
            case 6:
                effects.DualSurfaceProcessor dualProcessor = (effects.DualSurfaceProcessor) this.first;
                RenderConfig renderConfig2 = (RenderConfig) this.second;
                futures.Completion completion2 = (futures.Completion) this.third;
                try {
                    // Mirrors case 4 for the dual processor, with the same routing of success and
                    // failure.
                    dualProcessor.renderer.initialize(renderConfig2);
                    completion2.succeed(null);
                    return;
                } catch (RuntimeException e) {
                    completion2.fail(e);
                    return;
                }
            case 7:
                effects.DualSurfaceProcessor dualProcessor2 = (effects.DualSurfaceProcessor) this.first;
                Runnable releasedAction2 = (Runnable) this.second;
                Runnable activeAction2 = (Runnable) this.third;
                // Same released-or-active choice as case 3, reading the dual processor's flag.
                if (dualProcessor2.released) {
                    releasedAction2.run();
                    return;
                } else {
                    activeAction2.run();
                    return;
                }
            case 8:
                DispatchTarget target = (DispatchTarget) this.first;
                SourceListener listener = (SourceListener) this.second;
                LoadData loadData = (LoadData) this.third;
                // Forwards the load event together with the window index and media period id
                // captured on the target.
                listener.onLoadEvent(target.windowIndex, target.mediaPeriodId, loadData);
                return;
            case 9:
                render.ContentCallback contentCallback = (render.ContentCallback) this.first;
                String key = (String) this.second;
                render.ContentSource contentSource = (render.ContentSource) this.third;
                ContentHolder holder = (ContentHolder) contentCallback.owner.value;
                Renderer renderer = holder.renderer;
                // The key is recorded on the holder before the result is looked at, so it changes
                // even when the source has no result.
                holder.key = key;
                render.RenderResult result = contentSource.getResult();
                // Only a non-null result is cached under the source id and marks the renderer
                // dirty; refresh runs in either case.
                if (result != null) {
                    renderer.model.cache.entries.put(contentSource.getId(), result);
                    renderer.dirty = true;
                }
                renderer.refresh();
                return;
            case 10:
                bridge.PluginBridge pluginBridge = (bridge.PluginBridge) this.first;
                String method2 = (String) this.second;
                Object payload = this.third;
                ChannelBridge channel2 = pluginBridge.channel;
                // Unlike case 0, a closed (null) channel here drops the call without logging
                // anything.
                if (channel2 != null) {
                    channel2.invoke(method2, payload, null);
                    return;
                }
                return;
            case 11:
                io.flutter.plugin.platform.r_2 shortcutHost = (io.flutter.plugin.platform.r_2) this.first;
                ArrayList shortcutItems = (ArrayList) this.second;
                replies.ReplyCallback reply = (replies.ReplyCallback) this.third;
                // Calling getClass on a null reference throws NullPointerException, so this acts
                // as a null check before the host's field is read; the later bare getClass calls
                // serve the same purpose.
                shortcutHost.getClass();
                try {
                    // Any Exception from setting shortcuts becomes a failure outcome with the
                    // quick_action_setshortcutitems_failure code. The early return keeps the
                    // success reply from also being sent, so each run replies once.
                    shortcuts.ShortcutHelper.setDynamicShortcuts((Context) shortcutHost.b, shortcutItems);
                } catch (Exception ignored) {
                    reply.reply(new outcome.Outcome(FailureChecks.failureOf(new errors.ChannelError("quick_action_setshortcutitems_failure", "Exception thrown when setting dynamic shortcuts", null))));
                    return;
                }
                reply.reply(new outcome.Outcome(outcome.Empty.INSTANCE));
                return;
            case 12:
                ClientCallbacks clientCallbacks = (ClientCallbacks) this.first;
                WebView webView = (WebView) this.second;
                ClientCertRequest clientCertRequest = (ClientCertRequest) this.third;
                webview.ClientApi clientApi = clientCallbacks.api;
                TaggedCallback callback = new TaggedCallback(6);
                clientApi.getClass();
                // Both arguments are null-checked, under their channel parameter names, before any
                // lookup.
                checks.Checks.checkNotNull(webView, "viewArg");
                checks.Checks.checkNotNull(clientCertRequest, "requestArg");
                core.ApiRegistrar registrar = clientApi.registrar;
                registrar.getClass();
                // If the callbacks object is not registered with the instance manager, the
                // missing-instance error is handed to z0_2.v and the task returns without sending
                // anything.
                if (!((webview.InstanceManager) registrar.instanceManager).containsInstance(clientCallbacks)) {
                    z0_2.v("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "");
                    return;
                }
                channels.MessageTransport messenger = (channels.MessageTransport) registrar.messenger;
                PayloadCodec codec = registrar.getCodec();
                // The callbacks object, the view and the request travel as a three-element list on
                // the named channel. The reply goes through a ReplyHandler wrapping the
                // TaggedCallback created above.
                new messaging.BasicChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", codec, null, 9).send(lists.ListFactory.of(clientCallbacks, webView, clientCertRequest), new ReplyHandler(callback, 16));
                return;
            case 13:
                ClientCallbacks clientCallbacks2 = (ClientCallbacks) this.first;
                WebView webView2 = (WebView) this.second;
                WebResourceRequest webResourceRequest = (WebResourceRequest) this.third;
                webview.ClientApi clientApi2 = clientCallbacks2.api;
                TaggedCallback callback2 = new TaggedCallback(6);
                clientApi2.getClass();
                checks.Checks.checkNotNull(webView2, "webViewArg");
                checks.Checks.checkNotNull(webResourceRequest, "requestArg");
                core.ApiRegistrar registrar2 = clientApi2.registrar;
                registrar2.getClass();
                // Same registration check as case 12, for the requestLoading callback.
                if (!((webview.InstanceManager) registrar2.instanceManager).containsInstance(clientCallbacks2)) {
                    z0_2.v("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "");
                    return;
                }
                channels.MessageTransport messenger2 = (channels.MessageTransport) registrar2.messenger;
                PayloadCodec codec2 = registrar2.getCodec();
                // Sends the same three-element shape as case 12, but on the requestLoading channel
                // and with a different ReplyHandler argument.
                new messaging.BasicChannel(messenger2, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec2, null, 9).send(lists.ListFactory.of(clientCallbacks2, webView2, webResourceRequest), new ReplyHandler(callback2, 17));
                return;
            case 14:
                // Passes the parser, the stream and the metadata straight to ExternalParser.c.
                ExternalParser.c((ExternalParser) this.first, (InputStream) this.second, (Metadata) this.third);
                return;
            case 15:
                FocusMeteringHelper focusHelper = (FocusMeteringHelper) this.first;
                futures.Completion focusCompletion = (futures.Completion) this.second;
                y_2 action = (y_2) this.third;
                // An inactive camera fails the new request at once with CancelledException and
                // leaves any earlier request untouched.
                if (!focusHelper.active) {
                    focusCompletion.fail(new CancelledException("Camera is not active."));
                    return;
                }
                Rect cropRegion = focusHelper.cameraControl.zoomControl.cropSource.getCropRegion();
                Rational aspectRatio = focusHelper.previewAspectRatio;
                // Without a preview aspect ratio, the crop region's own shape is used: a 4000 by
                // 3000 crop region gives 4000/3000, that is 4:3.
                if (aspectRatio == null) {
                    Rect activeRegion = focusHelper.cameraControl.zoomControl.cropSource.getCropRegion();
                    aspectRatio = new Rational(activeRegion.width(), activeRegion.height());
                }
                Rational meteringRatio = aspectRatio;
                List afPoints = action.b;
                // A missing maximum region count is treated as 0 and passed on that way to
                // getMeteringRectangles; the same rule applies to AE and AWB below.
                Integer maxAf = focusHelper.cameraControl.cameraInfo.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                List afRectangles = focusHelper.getMeteringRectangles(afPoints, maxAf == null ? 0 : maxAf.intValue(), meteringRatio, cropRegion, 1);
                List aePoints = action.c;
                Integer maxAe = focusHelper.cameraControl.cameraInfo.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                List aeRectangles = focusHelper.getMeteringRectangles(aePoints, maxAe == null ? 0 : maxAe.intValue(), meteringRatio, cropRegion, 2);
                List awbPoints = action.d;
                Integer maxAwb = focusHelper.cameraControl.cameraInfo.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                List awbRectangles = focusHelper.getMeteringRectangles(awbPoints, maxAwb == null ? 0 : maxAwb.intValue(), meteringRatio, cropRegion, 4);
                // If all three lists came back empty, none of the points is usable and the request
                // fails with IllegalArgumentException at the end of this case.
                if (!afRectangles.isEmpty() || !aeRectangles.isEmpty() || !awbRectangles.isEmpty()) {
                    // Drop any request still in progress before starting a new one.
                    controls.CaptureControl control = focusHelper.cameraControl;
                    // Teardown of the previous request: its listener is detached, its completion
                    // fails with CancelledException and its auto-cancel future is cancelled, so
                    // only the newest caller is left waiting.
                    controls.FocusResultListener previousListener = focusHelper.afListener;
                    control.listenerHolder.listeners.remove(previousListener);
                    futures.Completion pending = focusHelper.pendingCompletion;
                    if (pending != null) {
                        pending.fail(new CancelledException("Cancelled by another startFocusAndMetering()"));
                        focusHelper.pendingCompletion = null;
                    }
                    focusHelper.cameraControl.listenerHolder.listeners.remove(null);
                    Future autoCancel = focusHelper.autoCancelFuture;
                    if (autoCancel != null) {
                        autoCancel.cancel(true);
                        focusHelper.autoCancelFuture = null;
                    }
                    // The new completion is stored only after the old one has been failed and
                    // cleared.
                    focusHelper.pendingCompletion = focusCompletion;
                    MeteringRectangle[] emptyRectangles = FocusMeteringHelper.EMPTY_RECTANGLES;
                    MeteringRectangle[] afArray = (MeteringRectangle[]) afRectangles.toArray(emptyRectangles);
                    MeteringRectangle[] aeArray = (MeteringRectangle[]) aeRectangles.toArray(emptyRectangles);
                    MeteringRectangle[] awbArray = (MeteringRectangle[]) awbRectangles.toArray(emptyRectangles);
                    executors.ScheduledHandlerExecutor scheduler = focusHelper.executor;
                    controls.CaptureControl captureControl = focusHelper.cameraControl;
                    controls.FocusResultListener currentListener = focusHelper.afListener;
                    // A second teardown pass, which also cancels the previous timeout future
                    // before the new regions are installed.
                    captureControl.listenerHolder.listeners.remove(currentListener);
                    Future autoCancel2 = focusHelper.autoCancelFuture;
                    if (autoCancel2 != null) {
                        autoCancel2.cancel(true);
                        focusHelper.autoCancelFuture = null;
                    }
                    Future timeout = focusHelper.timeoutFuture;
                    if (timeout != null) {
                        timeout.cancel(true);
                        focusHelper.timeoutFuture = null;
                    }
                    focusHelper.afRegions = afArray;
                    focusHelper.aeRegions = aeArray;
                    focusHelper.awbRegions = awbArray;
                    long sessionVersion;
                    // With AF regions, focus is marked incomplete in auto mode and an AF trigger
                    // is sent; without them, focus counts as already complete. In both branches
                    // updateConfig runs after the flags are set, and its returned version goes to
                    // the new listener.
                    if (afArray.length > 0) {
                        focusHelper.afAutoMode = true;
                        focusHelper.focusCompleted = false;
                        sessionVersion = captureControl.updateConfig();
                        // The trigger request is submitted only while the helper is still active.
                        if (focusHelper.active) {
                            // Trigger autofocus with a one-off capture request.
                            CaptureRequestBuilder builder = new CaptureRequestBuilder();
                            builder.template = focusHelper.template;
                            builder.repeating = true;
                            MutableOptions mutableOptions = MutableOptions.create();
                            mutableOptions.put(options.RequestOptions.optionFor(CaptureRequest.CONTROL_AF_TRIGGER), CaptureRequest.CONTROL_AF_TRIGGER_START);
                            Integer aeMode = controls.CaptureControl.getSupportedAeMode(focusHelper.cameraControl.cameraInfo, CaptureRequest.CONTROL_AE_MODE_ON);
                            // AE mode is set, at required high priority, to whatever
                            // getSupportedAeMode returns for AE on.
                            mutableOptions.putWithPriority(options.RequestOptions.optionFor(CaptureRequest.CONTROL_AE_MODE), Priority.HIGH_PRIORITY_REQUIRED, aeMode);
                            builder.addOptions(new options.RequestOptions(FrozenOptions.from(mutableOptions), 12));
                            builder.addCallback(new EmptyCaptureCallback());
                            focusHelper.cameraControl.submitRequests(Collections.singletonList(builder.build()));
                        }
                    } else {
                        focusHelper.afAutoMode = false;
                        focusHelper.focusCompleted = true;
                        sessionVersion = captureControl.updateConfig();
                    }
                    // The AF state is reset to inactive before the new result listener is
                    // attached.
                    focusHelper.focusState = CaptureResult.CONTROL_AF_STATE_INACTIVE;
                    // The listener is also stored in afListener, which is what the next request
                    // removes during teardown; its flag records whether the camera supports AUTO
                    // AF mode.
                    captureControl.addListener(focusHelper.afListener = new controls.FocusResultListener(focusHelper, captureControl.getSupportedAfMode(CaptureRequest.CONTROL_AF_MODE_AUTO) == CaptureRequest.CONTROL_AF_MODE_AUTO, sessionVersion));
                    // Each request takes the next sequence number: with focusSequence at 3, this
                    // request becomes 4, and both tasks scheduled below carry 4.
                    long sessionId = focusHelper.focusSequence + 1L;
                    focusHelper.focusSequence = sessionId;
                    FocusTimeoutTask timeoutTask = new FocusTimeoutTask(focusHelper, sessionId, 0);
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // The timeout task is always scheduled for 5000 ms. The auto-cancel task is
                    // scheduled only when action.a is positive, for that many milliseconds, so 0
                    // or a negative value disables auto-cancel.
                    focusHelper.timeoutFuture = scheduler.schedule(timeoutTask, 5000L, unit);
                    long autoCancelDuration = action.a;
                    if (autoCancelDuration > 0L) {
                        focusHelper.autoCancelFuture = scheduler.schedule(new FocusTimeoutTask(focusHelper, sessionId, 1), autoCancelDuration, unit);
                        return;
                    }
                    return;
                }
                focusCompletion.fail(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                return;
            case 16:
                sessions.SessionCallbackAdapter adapter = (sessions.SessionCallbackAdapter) this.first;
                CameraCaptureSession session = (CameraCaptureSession) this.second;
                Surface surface = (Surface) this.third;
                // Forwards surface preparation from the session to the wrapped callback unchanged.
                adapter.wrapped.onSurfacePrepared(session, surface);
                return;
            case 17:
                player.PlayerImpl playerImpl = (player.PlayerImpl) this.first;
                ListBuilder queueBuilder = (ListBuilder) this.second;
                source.PeriodId readingPeriod = (source.PeriodId) this.third;
                analytics.EventCollector collector = playerImpl.analyticsCollector;
                // The builder's queue is built and then copied into the tracker as a FrozenList.
                BuiltList queue = queueBuilder.build();
                PeriodQueueTracker tracker = collector.queueTracker;
                playback.PlayerControl playerControl = collector.player;
                playerControl.getClass();
                tracker.getClass();
                tracker.periodQueue = FrozenList.copyOf(queue);
                // Playing and reading periods are updated only for a non-empty queue; an empty
                // queue leaves them as they were, and a null reading period throws through
                // getClass.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = (source.PeriodId) queue.get(0);
                    readingPeriod.getClass();
                    tracker.readingPeriod = readingPeriod;
                }
                // The current period is computed only while it is unset, so an existing value
                // survives queue changes here.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(playerControl, tracker.periodQueue, tracker.playingPeriod, tracker.period);
                }
                // Timelines are refreshed from the player's current timeline on every run,
                // whatever the queue held.
                tracker.updateTimelines(((player.PlayerCore) playerControl).getTimeline());
                return;
            case 18:
                emoji.EmojiLoader emojiLoader = (emoji.EmojiLoader) this.first;
                InitCallback initCallback = (InitCallback) this.second;
                ThreadPoolExecutor loaderExecutor = (ThreadPoolExecutor) this.third;
                try {
                    fonts.FontConfig fontConfig = FontProviders.create(emojiLoader.context);
                    // A missing font provider is thrown into the same catch as any other failure.
                    if (fontConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    fonts.MetadataLoader metadataLoader = fontConfig.metadataLoader;
                    // The executor is assigned under the loader's own lock, and only then is load
                    // started with a callback that also holds the executor.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = loaderExecutor;
                    }
                    fontConfig.metadataLoader.load(new fonts.LoaderCallback(initCallback, loaderExecutor));
                } catch (Throwable failure) {
                    // On any failure the callback is told and the executor is shut down; on
                    // success the executor keeps running, handed off with the callback.
                    initCallback.onFailed(failure);
                    loaderExecutor.shutdown();
                }
                return;
            default:
                // Any kind outside 0 to 18 lands here and is treated as a finished request: it is
                // logged at debug level and its pending entry is removed from the monitor.
                monitor.RequestMonitor requestMonitor = (monitor.RequestMonitor) this.first;
                controls.RequestListener requestListener = (controls.RequestListener) this.second;
                requests.PendingRequest pendingRequest = (requests.PendingRequest) this.third;
                requestMonitor.getClass();
                Log.d("RequestMonitor", "RequestListener " + requestListener + " done " + requestMonitor);
                requestMonitor.pending.remove(pendingRequest);
                return;
        }
    }
}
