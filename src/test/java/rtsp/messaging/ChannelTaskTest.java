/*
 * Drives ChannelTask with a target, a payload and usually a kind number. It covers stream writes
 * and pipes, message posting, process input, capture listeners, camera use-case state, surfaces,
 * camera discovery, player updates and video analytics. listen flattens each notification into an
 * id followed by its event, so indexes 0 and 1 hold the first notification. Kinds 21 and -1 both
 * reach the same default handler.
 */
package rtsp.messaging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.os.HandlerThread;
import android.view.Surface;

import java.io.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.tika.pipes.async.AsyncProcessor;
import org.apache.tika.pipes.pipesiterator.TotalCounter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;

import F.SurfaceHandle;
import F.UseCaseAttachInfo;
import camera.CameraInfoCache;
import io.flutter.plugin.platform.r_2;
import messaging.BinaryHandler;
import messaging.BinaryReply;
import queues.TaskQueue;
import s.Event;
import t1.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelTaskTest {
    /**
     * Shared entry point for the three-argument form, where kind selects the action.
     */
    static void run(Object target, Object payload, int kind) {
        new ChannelTask(target, payload, kind).run();
    }

    static List<Object> listen(t2.ListenerSet set) {
        List<Object> events = new ArrayList<>();
        set.listeners.add((id, event) -> Collections.addAll(events, id, event));
        return events;
    }

    static Surface surface() {
        return new Surface(new SurfaceTexture(0));
    }

    /**
     * Wraps the given sources in a list and adds a fresh analytics object.
     */
    static Player player(PlaybackInfo info, SourceHolder... sources) {
        return new Player(info, Arrays.asList(sources), new u1.Analytics());
    }

    @Test
    public void ct0_writesBytes_swallowsWriteError() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RtspMessageSender sender = new RtspMessageSender(null, out);
        // A null third argument selects a different constructor from the int kind form.
        new ChannelTask(sender, new byte[] {0x4F, 0x4B}, null).run();
        sender.close();
        assertEquals("OK", out.toString());
        // An unconnected PipedOutputStream throws IOException on write, so this run passes only if
        // the task does not rethrow it.
        RtspMessageSender failing = new RtspMessageSender(null, new PipedOutputStream());
        new ChannelTask(failing, new byte[] {1}, null).run();
        failing.close();
    }

    @Test
    public void ct1_postsMessageOnlyForKnownChannel() {
        var instances = new o4.PigeonInstanceManager();
        List<Object> sent = new ArrayList<>();
        var messenger = new e4.BinaryMessenger() {
            public void send(String channel, ByteBuffer message, BinaryReply reply) {
                Collections.addAll(sent, channel, new channels.PayloadCodec(instances).decode(message));
            }
            public void setHandler(String channel, BinaryHandler handler) {}
            public void setHandlerOnQueue(String channel, BinaryHandler handler, TaskQueue queue) {}
        };
        var channel = new o4.JavaScriptChannel(new o4.JavaScriptChannelApi(new F.ProxyApiRegistrar(messenger, instances)));
        run(channel, "hello", 1);
        // The channel is not registered yet, so the message is dropped.
        assertTrue(sent.isEmpty());
        instances.addHostCreatedInstance(channel);
        run(channel, "hello", 1);
        // After registration, the postMessage call carries the channel and the text.
        assertEquals(Arrays.asList("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                Arrays.asList(channel, "hello")), sent);
    }

    @Test
    public void ct2_feedsProcessInput() throws Exception {
        Process cat = new ProcessBuilder("cat").start();
        run(cat, new ByteArrayInputStream("abc".getBytes()), 2);
        // readAllBytes returns only at end of stream, which cat reaches once its input closes, so
        // the task must close the process input after copying.
        assertEquals("abc", new String(cat.getInputStream().readAllBytes()));
    }

    @Test
    public void ct3_startsTotalCount() {
        int[] started = {0};
        // The task must start the counter exactly once.
        run(new AsyncProcessor(), (TotalCounter) () -> started[0]++, 3);
        assertEquals(1, started[0]);
    }

    @Test
    public void ct4_offersResultAndDropsFinishedListeners() {
        s.SessionCallback callback = new s.SessionCallback(Runnable::run);
        int[] calls = {0};
        // done returns true and waiting returns false; each is offered the result once, so calls
        // ends at 2 and only waiting is kept.
        s.ResultListener done = r -> ++calls[0] > 0, waiting = r -> ++calls[0] < 0;
        callback.listeners.add(done);
        callback.listeners.add(waiting);
        callback.onCaptureCompleted(null, null, null);
        assertEquals(2, calls[0]);
        assertEquals(Collections.singleton(waiting), callback.listeners);
    }

    @Test
    public void ct5_marksUseCaseInactive() {
        s.Camera camera = new s.Camera();
        for (String id : new String[] {"Preview-1", "Image", "Video"}) {
            UseCaseAttachInfo info = new UseCaseAttachInfo();
            // Image is the only use case left unattached.
            info.attached = !id.equals("Image");
            info.active = true;
            camera.attachState.attachInfos.put(id, info);
        }
        run(camera, "Preview-1", 5);
        run(camera, "Image", 5);
        run(camera, "unknown", 5);
        // After Preview-1 and Image are marked inactive and the unknown id is ignored, Image is
        // gone, Preview-1 stays but is inactive, and only Video remains active.
        assertEquals(Arrays.asList("Preview-1", "Video"), new ArrayList<>(camera.attachState.attachInfos.keySet()));
        assertEquals(Collections.singletonList("Video"), camera.activeUseCaseIds);
    }

    @Test
    public void ct6_reportsSurfaceNeedsReset() {
        List<Object> got = new ArrayList<>();
        F.SessionConfig config = new F.SessionConfig();
        run((F.SessionErrorListener) (c, e) -> Collections.addAll(got, c, e), config, 6);
        // The listener receives the config together with the surface-needs-reset error.
        assertEquals(Arrays.asList(config, F.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET), got);
    }

    @Test
    public void ct7_releasesSurface() {
        SurfaceTexture texture = new SurfaceTexture(0);
        Surface surface = new Surface(texture);
        run(surface, texture, 7);
        // The surface built on the texture must be invalid after the task.
        assertFalse(surface.isValid());
    }

    @Test
    public void ct8_refreshesCameraList_orPublishesError() throws Exception {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Two cameras are registered on the shadow camera manager.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(manager).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        var source = new E0.CameraPresenceSource(new t.IdLister(new CameraInfoCache(new r_2(manager, null))));
        var completer = new W.Completer();
        run(source, completer, 8);
        // The completer gets the source's own camera list object, and the log names both cameras.
        assertSame(source.cameras, completer.get());
        assertEquals("[FetchData] Refreshed camera list: Camera[0], Camera[1]",
                ShadowLog.getLogsForTag("Camera2PresenceSrc").get(0).msg);
        t.AccessError failure = new t.AccessError(null);
        var failing = new E0.CameraPresenceSource(new t.IdLister(null) {
            public String[] getCameraIdList() throws t.AccessError {
                throw failure;
            }
        });
        var failed = new W.Completer();
        run(failing, failed, 8);
        // When listing ids throws, the source keeps the failure as the cause of its error and
        // fails the completer.
        assertSame(failure, failing.error.getCause());
        assertTrue(failed.isCompletedExceptionally());
    }

    @Test
    public void ct9_closesSurfaceAndWriterHolder() {
        Surface surface = surface();
        AtomicBoolean open = new AtomicBoolean(true);
        run(new SurfaceHandle(surface), new r_2(null, open), 9);
        // The surface must be released and the flag cleared; the or is false only when both hold.
        assertFalse(surface.isValid() || open.get());
    }

    @Test
    public void ct10_appliesBatchOnceAllAcknowledged() {
        Timeline child = new Timeline() {
            public boolean isEmpty() {
                return false;
            }
            public boolean getPeriod(Object uid, Period period) {
                period.positionInWindowUs = 500000;
                return true;
            }
        };
        SourceHolder source = new SourceHolder();
        // The player starts with the child timeline and a single source.
        Player player = player(new PlaybackInfo(child, new V1.MediaPeriodId("p0", -1), 0, 0), source);
        List<Object> events = listen(player.listeners);
        PlaybackInfo info = new PlaybackInfo(new PlaylistTimeline(child), new V1.MediaPeriodId("p1", -1), 2000000, 0);
        InfoUpdate update = new InfoUpdate(info);
        // The update acknowledges one of two pending operations, so the first run only records the
        // discontinuity and emits nothing.
        update.operationAcks = 1;
        update.positionDiscontinuity = true;
        update.discontinuityReason = 3;
        player.pendingOperationAcks = 2;
        run(player, update, 10);
        assertTrue(events.isEmpty());
        assertTrue(player.pendingDiscontinuity);
        // The second run brings pending acknowledgements to zero, so the batch is applied even
        // though this update has no discontinuity of its own.
        update.positionDiscontinuity = false;
        run(player, update, 10);
        assertTrue(player.pendingOperationAcks == 0 && source.timeline == child && player.playbackInfo == info && !player.pendingDiscontinuity);
        // The reported position is 2000000 from the new info plus the child period's 500000 window
        // offset, which makes 2500000, with reason 3.
        assertEquals(Arrays.asList(2500000L, 3), Arrays.asList(((Event) events.get(1)).a, ((Event) events.get(1)).b));
    }

    @Test
    public void ct11_callsBackOutsideLock() {
        t2.o_2 source = new t2.o_2();
        source.a = 7;
        int[] got = {0};
        // The handler records -1 if it runs while source.d is locked, so 7 shows it ran outside
        // that lock.
        run(source, (s2.t_2) v -> got[0] = Thread.holdsLock(source.d) ? -1 : v, 11);
        assertEquals(7, got[0]);
    }

    @Test
    public void ct12_sendsVideoSize() {
        Player player = player(null);
        List<Object> events = listen(player.listeners);
        u2.VideoSize size = new u2.VideoSize(640, 480);
        run(new u2.Dispatcher(new VideoListener(player)), size, 12);
        // The first notification has id 25 and carries the video size and 8.
        assertEquals(Arrays.asList(25, size, 8), Arrays.asList(events.get(0), ((Event) events.get(1)).a, ((Event) events.get(1)).b));
    }

    static void assertAnalytics(int kind, int eventId, int tag) {
        Player player = player(null);
        var period = new V1.MediaPeriod();
        // Setting a known current period lets the event's time be checked.
        player.analytics.queueTracker.currentPeriod = period;
        List<Object> events = listen(player.analytics.listeners);
        run(new u2.Dispatcher(new VideoListener(player)), new w1.DecoderCounters(), kind);
        // The analytics event's time must refer to the tracker's current period, and its id and
        // tag must match the arguments.
        Event event = (Event) events.get(1);
        assertEquals(Arrays.asList(eventId, period, tag), Arrays.asList(events.get(0), ((u1.Analytics.Time) event.a).period, event.b));
    }

    @Test
    public void ct13_reportsEvent1020() {
        assertAnalytics(13, 1020, 15);
    }

    @Test
    public void ct14_reportsEvent1013() {
        assertAnalytics(14, 1013, 16);
    }

    @Test
    public void ct15_swapsOutputSurface() {
        v2.VideoOutput output = new v2.VideoOutput();
        Player player = player(null);
        output.listeners.add(new VideoListener(player));
        run(output, new SurfaceTexture(0), 15);
        // The first run creates a surface; the second run, with a new texture, must release it and
        // hand the replacement to the player.
        Surface first = output.surface;
        SurfaceTexture texture = new SurfaceTexture(0);
        run(output, texture, 15);
        assertSame(texture, output.surfaceTexture);
        assertSame(output.surface, player.surface);
        assertTrue(output.surface.isValid() && !first.isValid());
    }

    @Test
    public void ct16_pipesStream() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // All input bytes must end up in the output stream.
        run(new ByteArrayInputStream("abc".getBytes()), out, 16);
        assertEquals("abc", out.toString());
    }

    @Test
    public void ct17_registersObserver() {
        F.Observable observable = new F.Observable();
        A2.Observer observer = new A2.Observer() {};
        run(observer, observable, 17);
        // The observer must be added to the observable exactly once.
        assertEquals(Collections.singleton(observer), observable.observers);
    }

    @Test
    public void ct18_deinitClearsCacheAndStopsThreads() throws Exception {
        x.CameraCache cache = new x.CameraCache();
        for (Map map : new Map[] {cache.c, cache.d, cache.e, cache.f}) map.put("k", "v");
        // Every cache map is filled and g is set to a non-zero value, so the clearing can be seen.
        cache.g = 5;
        int[] released = {0};
        ExecutorService service = Executors.newSingleThreadExecutor();
        HandlerThread thread = new HandlerThread("camera");
        thread.start();
        var completer = new W.Completer();
        run(new z.CameraRuntime(new s.CameraFactory(cache, () -> released[0]++), new z.OwnedExecutor(service), thread), completer, 18);
        // All four maps must be emptied, g reset to 0, the factory released once and the executor
        // shut down.
        assertTrue(cache.c.isEmpty() && cache.d.isEmpty() && cache.e.isEmpty() && cache.f.isEmpty());
        assertEquals(0, cache.g);
        assertEquals(1, released[0]);
        assertTrue(service.isShutdown());
        // join waits up to five seconds for the handler thread to quit.
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertNull(completer.get());
        ExecutorService kept = Executors.newSingleThreadExecutor();
        // With no handler thread, the executor must be left running, so the test shuts it down
        // itself.
        run(new z.CameraRuntime(new s.CameraFactory(cache, () -> {}), new z.OwnedExecutor(kept), null), new W.Completer(), 18);
        assertFalse(kept.isShutdown());
        kept.shutdown();
    }

    @Test
    public void ct19_closesOneOrTwoSurfaces() {
        Surface a = surface(), b = surface(), c = surface();
        run(new SurfaceHandle(a), new SurfaceHandle(b), 19);
        // A null second handle is allowed and closes only the first surface.
        run(new SurfaceHandle(c), null, 19);
        assertFalse(a.isValid() || b.isValid() || c.isValid());
    }

    @Test
    public void ct20_registersObserver() {
        F.Observable observable = new F.Observable();
        z.CameraStateObserver observer = new z.CameraStateObserver() {};
        run(observer, observable, 20);
        assertEquals(Collections.singleton(observer), observable.observers);
    }

    @Test
    public void ctDefault_handsValueToHandler() {
        List<Object> got = new ArrayList<>();
        z.r0 value = new z.r0();
        run((z.h0_2) got::add, value, 21);
        // Both 21 and -1 reach the default path, which hands the value to the handler.
        run((z.h0_2) got::add, value, -1);
        assertEquals(Arrays.asList(value, value), got);
    }
}
