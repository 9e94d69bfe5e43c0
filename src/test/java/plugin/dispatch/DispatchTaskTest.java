/*
 * Drives DispatchTask, whose constructor form and trailing kind number pick the action, against
 * many targets: channel handlers, completions, surface processors, web view client callbacks, a
 * metadata parser, camera focus, a player's period queue, an emoji font loader and a request
 * monitor. JUnit creates a new instance for each test, so sent and log start empty each time. The
 * transport records each outgoing message, codec decodes it, and log collects callback output. The
 * static run helper covers the four-argument form; other forms are built inline.
 */
package plugin.dispatch;

import static org.junit.Assert.*;

import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.graphics.*;
import android.hardware.camera2.*;
import android.hardware.camera2.params.MeteringRectangle;
import android.net.Uri;
import android.os.*;
import android.view.Surface;
import android.webkit.*;
import androidx.lifecycle.*;
import channels.*;
import controls.*;
import core.*;
import futures.Completion;
import io.flutter.view.y_2;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.cert.X509Certificate;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Pattern;
import messaging.*;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import outcome.Outcome;
import processing.SurfaceProcessor;
import render.*;
import source.*;
import webview.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<Object[]> sent = new ArrayList<>();
    final MessageTransport transport = new MessageTransport() {
        // Each send stores the channel name and the raw buffer; replies are never answered.
        public void send(String c, ByteBuffer m, BinaryReply r) { sent.add(new Object[]{c, m}); }
        public void setHandler(String c, BinaryHandler h) {} public void setHandlerOnQueue(String c, BinaryHandler h, queues.TaskQueue q) {}
    };
    final PayloadCodec codec = new PayloadCodec(null);
    final List<Object> log = new ArrayList<>();

    /**
     * Builds and runs the four-argument form in one step; kind selects the action.
     */
    static void run(Object a, Object b, Object c, int kind) { new DispatchTask(a, b, c, kind).run(); }

    /**
     * handle maps the outcome to its throwable, or null on success, so join returns the failure
     * without throwing.
     */
    static Throwable error(Completion c) { return c.handle((v, t) -> t).join(); }

    /**
     * Decodes the newest recorded message; throws if nothing has been sent.
     */
    Object lastSent() { return codec.decode((ByteBuffer) sent.get(sent.size() - 1)[1]); }

    @Test public void pd0_invokeOrWarn() {
        ChannelHandler h = new ChannelHandler(new ChannelBridge(transport, "c", codec));
        HashMap args = new HashMap<>(Map.of("id", 1));
        run(h, "onScanResult", args, 0);
        // The handler sends a two-element list: the method name, then its arguments.
        assertEquals(List.of("onScanResult", args), lastSent());
        h.channel = null;
        run(h, "onScanResult", args, 0);
        // After the channel is cleared, the second call sends nothing and only a warning is
        // logged.
        assertEquals(1, sent.size());
        assertEquals("invokeMethodUIThread: tried to call method on closed channel: onScanResult",
                ShadowLog.getLogsForTag("ChannelHandler").get(0).msg);
    }

    @Test public void pd1_errorWins() {
        Completion ok = new Completion(), bad = new Completion();
        Exception e = new Exception();
        // A null first argument completes the list callback with the list; an exception fails it
        // with that same exception.
        run(null, new ListCallback(ok), List.of("a"), 1);
        run(e, new ListCallback(bad), List.of("a"), 1);
        assertEquals(List.of("a"), ok.join());
        assertSame(e, error(bad));
    }

    static NamedItem item(String name, z_2 o) {
        return new NamedItem() {
            public String getName() { return name; }
            public z_2 getObservable() { return o; }
        };
    }

    @Test public void pd2_firstMatch() {
        z_2 y = new z_2(), z = new z_2();
        A_2 o = log::add;
        y.value = "v";
        z.value = "w";
        // Items are checked in order: a is skipped by name, the first b supplies v, and the later
        // b holding w is never observed.
        new DispatchTask(new ArrayList<>(List.of(item("a", null), item("b", y), item("b", z))), o, "b").run();
        assertEquals(List.of("v"), log);
    }

    String route(SurfaceProcessor p, int kind) {
        // Both branches are given as runnables; route returns the one the processor chose and
        // removes it from log.
        run(p, (Runnable) () -> log.add("released"), (Runnable) () -> log.add("active"), kind);
        return (String) log.remove(0);
    }

    @Test public void pd3_route() {
        SurfaceProcessor p = new SurfaceProcessor();
        assertEquals("active", route(p, 3));
        // Once released, the processor takes the other branch.
        p.released = true;
        assertEquals("released", route(p, 3));
    }

    @Test public void pd7_dualRoute() { assertEquals("active", route(new effects.DualSurfaceProcessor(), 7)); }

    void init(SurfaceProcessor p) {
        config.RenderConfig cfg = new config.RenderConfig();
        Completion ok = new Completion(), again = new Completion();
        for (Completion c : List.of(ok, again))
            (p instanceof effects.DualSurfaceProcessor ? new DispatchTask((effects.DualSurfaceProcessor) p, cfg, c) : new DispatchTask(p, cfg, c)).run();
        assertNull(ok.join());
        // A second initialization of the same processor must fail with IllegalStateException,
        // while the first completes with null.
        assertTrue(error(again) instanceof IllegalStateException);
    }

    @Test public void pd4_init() { init(new SurfaceProcessor()); }
    @Test public void pd6_dualInit() { init(new effects.DualSurfaceProcessor()); }

    @Test public void pd5_entry() {
        sync.Registry r = new sync.Registry();
        processing.OutputTarget t = new processing.OutputTarget() {};
        run(r, t, Map.entry("k", 1), 5);
        // The entry is stored with the output target as its key.
        assertEquals(Map.of("k", 1), r.entries.get(t));
    }

    @Test public void pd8_loadEvent() {
        PeriodId p = new PeriodId("u", 0);
        LoadData d = new LoadData();
        run(new DispatchTarget(2, p), (SourceListener) (w, id, ld) -> log.addAll(List.of(w, id, ld)), d, 8);
        // The listener receives the target's window index 2, its period id and the load data, in
        // that order.
        assertEquals(List.of(2, p, d), log);
    }

    static ContentSource src(int id, RenderResult r) {
        return new ContentSource() {
            public Object getId() { return id; }
            public RenderResult getResult() { return r; }
        };
    }

    @Test public void pd9_cacheAndRefresh() {
        Renderer r = new Renderer(() -> log.add("draw"));
        ContentHolder h = new ContentHolder(r);
        ContentCallback cb = new ContentCallback();
        RenderResult res = new RenderResult();
        cb.owner.value = h;
        // The first source has id 7 and a result, and the second has none; only the first ends up
        // in the cache, the holder keeps the last key k2, and the draw callback runs once.
        run(cb, "k1", src(7, res), 9);
        run(cb, "k2", src(8, null), 9);
        assertEquals("k2", h.key);
        assertEquals(Map.of(7, res), r.model.cache.entries);
        assertEquals(List.of("draw"), log);
    }

    @Test public void pd10_bridgeInvoke() {
        bridge.PluginBridge b = new bridge.PluginBridge(new ChannelBridge(transport, "ch", codec));
        run(b, "m", 5, 10);
        b.channel = null;
        run(b, "m", 5, 10);
        // Only the first call, made while the channel was still set, is sent.
        assertEquals(1, sent.size());
        assertEquals(List.of("m", 5), lastSent());
    }

    @Test public void pd11_shortcuts() {
        io.flutter.plugin.platform.r_2 host = new io.flutter.plugin.platform.r_2((Object) ctx, null);
        run(host, new ArrayList<>(), (replies.ReplyCallback) log::add, 11);
        run(host, new ArrayList<>(List.of("not an item")), (replies.ReplyCallback) log::add, 11);
        // An empty list succeeds with the empty outcome; a list holding a plain string fails with
        // a channel error carrying the code below.
        assertSame(outcome.Empty.INSTANCE, ((Outcome) log.get(0)).value);
        assertEquals("quick_action_setshortcutitems_failure", ((errors.ChannelError) Outcome.exceptionOrNull(((Outcome) log.get(1)).value)).code);
    }

    /** The client's callback, with a fresh request, sends nothing until the client is known, then posts its message. */
    void webViewCall(Object request, String name) {
        InstanceManager im = new InstanceManager();
        ApiRegistrar reg = new ApiRegistrar(transport, im);
        ClientCallbacks cc = new ClientCallbacks(new ClientApi(reg));
        WebView v = new WebView(ctx);
        // There are two rounds, one before the client is registered and one after. sent is empty
        // before idling both times, so the first call is dropped and the second is posted to the
        // main looper.
        for (int i = 0; i < 2; i++) {
            if (i == 1) im.addHostCreatedInstance(cc);
            if (request instanceof ClientCertRequest) cc.onReceivedClientCertRequest(v, (ClientCertRequest) request);
            else assertFalse(cc.shouldOverrideUrlLoading(v, (WebResourceRequest) request));
            assertTrue(sent.isEmpty());
            ShadowLooper.idleMainLooper();
        }
        List<Object> got = new ArrayList<>(), want = new ArrayList<>();
        // Messages are decoded with the registrar's codec, so instances come back as the same
        // objects compared below.
        for (Object[] m : sent) got.addAll(List.of(m[0], reg.getCodec().decode((ByteBuffer) m[1])));
        String p = "dev.flutter.pigeon.webview_flutter_android.";
        // A certificate request is first announced as a new instance by its identifier; then the
        // client method is called with client, view and request.
        if (request instanceof ClientCertRequest)
            want.addAll(List.of(p + "ClientCertRequest.pigeon_newInstance", List.of(im.getIdentifierForStrongReference(request))));
        want.addAll(List.of(p + "WebViewClient." + name, List.of(cc, v, request)));
        assertEquals(want, got);
    }

    @Test public void pd12_certRequest() {
        webViewCall(new ClientCertRequest() {
            public String[] getKeyTypes() { return null; } public Principal[] getPrincipals() { return null; }
            public String getHost() { return null; } public int getPort() { return 0; }
            public void proceed(PrivateKey k, X509Certificate[] c) {} public void ignore() {} public void cancel() {}
        }, "onReceivedClientCertRequest");
    }

    @Test public void pd13_requestLoading() {
        // A dynamic proxy supplies a request whose every method returns null.
        webViewCall(java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebResourceRequest.class}, (p, m, a) -> null), "requestLoading");
    }

    @Test public void pd14_metadata() {
        ExternalParser p = new ExternalParser();
        p.metadataPatterns.put(Pattern.compile("^Title: (.*)"), "title");
        Metadata md = new Metadata();
        // Only the first line matches the pattern, so title gets the captured group Foo and Other
        // is ignored.
        run(p, new ByteArrayInputStream("Title: Foo\nOther\n".getBytes()), md, 14);
        assertEquals(Map.of("title", List.of("Foo")), md.values);
    }

    @Test public void pd15_startFocus() {
        CameraCharacteristics info = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(info)).set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1);
        // Requests run inline, and each submitted batch is appended to log as a list.
        CaptureControl ctl = new CaptureControl(info, () -> new Rect(0, 0, 4000, 3000), Runnable::run, log::add);
        FocusMeteringHelper h = new FocusMeteringHelper(ctl, new executors.ScheduledHandlerExecutor(new Handler(Looper.getMainLooper())));
        Completion old = new Completion(), c = new Completion();
        h.active = true;
        // An earlier start is still pending; the new start must fail it with the cancellation
        // message.
        h.pendingCompletion = old;
        run(h, c, new y_2(3000, List.of(new RectF(0, 0, .5f, .5f)), List.of(), List.of()), 15);
        assertEquals("Cancelled by another startFocusAndMetering()", error(old).getMessage());
        assertTrue(h.pendingCompletion == c && !c.isDone() && h.afAutoMode && !h.focusCompleted && h.focusSequence == 1);
        // The half-size rectangle maps onto the 4000 by 3000 crop as 0,0 to 2000,1500, with weight
        // 1000.
        assertArrayEquals(new MeteringRectangle[]{new MeteringRectangle(0, 0, 2000, 1500, 1000)}, h.afRegions);
        CaptureRequestBuilder.Request req = (CaptureRequestBuilder.Request) ((List) log.get(0)).get(0);
        // The first submitted request carries an AF trigger of 1, the value of
        // CONTROL_AF_TRIGGER_START.
        assertEquals(1, req.options().get(0).options.values.get(options.RequestOptions.optionFor(CaptureRequest.CONTROL_AF_TRIGGER)));
        assertEquals(Set.of(h.afListener), ctl.listenerHolder.listeners);
        // Exact delays hold only while simulated time stays still; the 3000 given to the action
        // matches the auto-cancel delay.
        assertEquals(5000, h.timeoutFuture.getDelay(TimeUnit.MILLISECONDS));
        assertEquals(3000, h.autoCancelFuture.getDelay(TimeUnit.MILLISECONDS));
    }

    @Test public void pd16_surfacePrepared() {
        Surface surface = new Surface(new SurfaceTexture(1));
        // The adapter runs callbacks through the inline executor and must pass the prepared
        // surface to the wrapped callback.
        new sessions.SessionCallbackAdapter(new CameraCaptureSession.StateCallback() {
            public void onConfigured(CameraCaptureSession s) {}
            public void onConfigureFailed(CameraCaptureSession s) {}
            public void onSurfacePrepared(CameraCaptureSession s, Surface f) { log.add(f); }
        }, Runnable::run).onSurfacePrepared(null, surface);
        assertEquals(List.of(surface), log);
        surface.release();
    }

    @Test public void pd17_periodQueue() {
        player.PlayerImpl p = new player.PlayerImpl();
        p.timeline.addAll(List.of("a", "b"));
        PeriodId a = new PeriodId("a", 0), b = new PeriodId("b", 1);
        run(p, new collect.ListBuilder().add(a).add(b), b, 17);
        PeriodQueueTracker t = p.analyticsCollector.queueTracker;
        assertEquals(List.of(a, b), t.periodQueue);
        // The queue head is both the playing and the current period, and reading is b, the period
        // passed to the task.
        assertEquals(List.of(a, b, a), List.of(t.playingPeriod, t.readingPeriod, t.currentPeriod));
        assertEquals(Set.of(a, b), t.timelines.keySet());
    }

    /**
     * Fake font provider: query returns a row with result code 0 only for the emoji font argument,
     * and openFile serves emoji.ttf from the cache directory.
     */
    public static class FontProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "result_code"});
            if (a[0].equals("emojicompat-emoji-font")) c.addRow(new Object[]{1, 0});
            return c;
        }
        public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "emoji.ttf"), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    void loadEmoji() throws Exception {
        // awaitTermination returns true only after shutdown, so the load must shut this
        // single-thread pool down within five seconds.
        ThreadPoolExecutor ex = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        run(new emoji.EmojiLoader(ctx), new common.InitCallback() {
            public void onLoaded(ByteBuffer font) { log.add(StandardCharsets.UTF_8.decode(font).toString()); }
            public void onFailed(Throwable e) { log.add(e.getMessage()); }
        }, ex, 18);
        assertTrue(ex.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test public void pd18_loadFont() throws Exception {
        loadEmoji();
        // With no provider installed, the load fails with this message.
        assertEquals(List.of("EmojiCompat font provider not available on this device."), log);
        // Installs the provider package as a system app and resolves it for the emoji font intent;
        // then it creates the provider and writes the file the provider serves.
        ProviderInfo pi = new ProviderInfo();
        pi.authority = pi.packageName = "fonts.system";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = pi.packageName;
        pkg.applicationInfo = pi.applicationInfo;
        pkg.providers = new ProviderInfo[]{pi};
        ShadowPackageManager pm = Shadows.shadowOf(ctx.getPackageManager());
        pm.installPackage(pkg);
        ResolveInfo ri = new ResolveInfo();
        ri.providerInfo = pi;
        pm.addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), ri);
        Robolectric.buildContentProvider(FontProvider.class).create(pi);
        java.nio.file.Files.writeString(new File(ctx.getCacheDir(), "emoji.ttf").toPath(), "font");
        log.clear();
        loadEmoji();
        // The loaded buffer decodes back to the text written to the file.
        assertEquals(List.of("font"), log);
    }

    @Test public void pdDefault_requestDone() {
        monitor.RequestMonitor m = new monitor.RequestMonitor();
        Object r1 = new requests.PendingRequest(), r2 = new requests.PendingRequest();
        m.pending.addAll(List.of(r1, r2));
        run(m, new RequestListener() {}, r2, 19);
        // Only the finished request is removed, and the monitor logs a line ending with done and
        // its own string form.
        assertEquals(List.of(r1), m.pending);
        assertTrue(ShadowLog.getLogsForTag("RequestMonitor").get(0).msg.endsWith(" done " + m));
    }
}
