/*
 * Exercises MultiHolder, whose behaviour is picked by the constructor used and often by an integer
 * kind, under Robolectric so that camera characteristics, spannable text, sockets and the main
 * looper work in a plain JVM. Each test builds a holder for one kind and checks either its public
 * slots (primary, secondary, tertiary, extra, kind) or the calls it makes on collaborators.
 * Collaborator calls are captured by rec into the shared calls list in call order. Suspending
 * members are driven through go, and zoom, capture and result build the Android objects the camera
 * tests need.
 */
package app.camera

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics.*
import android.hardware.camera2.CaptureRequest
import android.text.style.*
import android.util.Pair
import capture.CaptureNode
import completer.Completer
import coroutines.*
import core.*
import io.flutter.view.*
import media.*
import messaging.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import playlist.*
import providers.Provider
import store.*
import urls.Endpoint
import java.io.*
import java.net.*
import java.nio.ByteBuffer
import java.util.concurrent.*
import kotlin.coroutines.*

@RunWith(RobolectricTestRunner::class)
class MultiHolderTest {
    // Shared log of proxy calls filled by rec; JUnit builds a fresh test instance per test, so
    // each test starts with it empty.
    private val calls = ArrayList<List<Any?>>()
    // Endpoint a is the one dropped in mho7_filterRecent, through the primary entry keyed "a".
    private val a = Endpoint("a", 1, 3)
    private val b = Endpoint("b", 1, 1)
    private val c = Endpoint("c", 2, 5)
    // Short names for the exception classes passed to assertThrows.
    private val ise = IllegalStateException::class.java
    private val iae = IllegalArgumentException::class.java
    // Encodes a value's string form as bytes and decodes the whole backing array, so it
    // round-trips only buffers made by wrap, as here.
    private val codec = object : Codec {
        override fun encode(m: Any?) = ByteBuffer.wrap("$m".toByteArray())
        override fun decode(m: ByteBuffer) = String(m.array())
    }

    // Records each call of an interface as [method name, args...].
    private fun <T> rec(c: Class<T>): T = c.cast(java.lang.reflect.Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, m, a ->
        calls.add(listOf(m.name) + (a?.toList() ?: listOf())); null
    })

    // Starts the suspend block on the calling thread with a completion that rethrows any failure,
    // so when the block never suspends its exception surfaces from go itself, as mho14_awaitReady
    // relies on.
    private fun go(b: suspend () -> Unit) = b.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })

    // Holder over characteristics with a 4000x3000 active array; the max digital zoom key is set
    // only when max is given, which lets mho16_zoomRange cover the missing case.
    private fun zoom(max: Float? = null) = MultiHolder(compat.CharacteristicsCompat(ShadowCameraCharacteristics.newCameraCharacteristics().also {
        shadowOf(it).set(SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 4000, 3000))
        if (max != null) shadowOf(it).set(SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, max)
    }))

    // getNow on a failed Completer throws CompletionException; its cause is the exception the
    // holder failed it with.
    private fun cause(f: Completer) = assertThrows(CompletionException::class.java) { f.getNow(null) }.cause!!

    // Capture-kind holder built from the given option pairs, a 640x480 size, empty characteristics
    // and a false flag.
    private fun capture(vararg o: kotlin.Pair<Any, Any>) = MultiHolder(CaptureConfig(mapOf<Any, Any>(*o)), android.util.Size(640, 480),
        ShadowCameraCharacteristics.newCameraCharacteristics(), false)

    // Option pair whose unpacker writes u=1 into the options; a config without such a pair fails
    // construction, as the last check of mho0_captureNodeSetup shows.
    private val unpacker = UseCaseConfigKeys.CAPTURE_UNPACKER to interop.OptionUnpacker { _, s -> s.options["u"] = 1 }

    @Test fun mho0_captureNodeSetup() {
        val m = capture(unpacker)
        // The node's input is the very object exposed as extra; at construction only its primary
        // surface and the node's reader exist.
        val node = m.secondary as CaptureNode
        val input = node.input as CaptureInput
        assertTrue(input === m.extra && input.surface != null && input.secondarySurface == null && node.reader != null)
        assertEquals(listOf(256), input.outputFormats)
        // With no unpacker in the config the constructor throws, and the message names the target
        // name value.
        assertEquals("Implementation is missing option unpacker for IC-7", assertThrows(ise) { capture(options.TargetKeys.TARGET_NAME to "IC-7") }.message)
    }

    @Test fun mho0_releaseInputs() {
        val m = capture(unpacker)
        val out = ArrayList<Any?>()
        (m.secondary as CaptureNode).output.consumer = java.util.function.Consumer { out.add((it as Pair<*, *>).first) }
        (m.extra as CaptureInput).requestEdge.accept("r")
        // Initializing releases the inputs; idling the main looper lets the posted work run before
        // out is checked.
        m.initialize()
        ShadowLooper.idleMainLooper()
        // The released reader fails the request still waiting for its image.
        assertEquals(listOf("r"), out)
    }

    @Test fun mho3_forwardEvents() {
        val (idA, idB) = PeriodId("a", 1) to PeriodId("b", 1)
        val src = object : BaseMediaSource() {
            // Only period idA under media id u maps to a child id; every other pair yields null.
            override fun getChildPeriodId(u: Any?, id: PeriodId) = if (u == "u" && id == idA) idB else null
        }
        src.eventDispatcher.listeners.add(rec(MediaSourceListener::class.java))
        val m = MultiHolder(src, "u")
        val d = MediaLoadData(1, 2, null, 0, null, 0, 5)
        // Forwarded to the listener with idA replaced by idB.
        m.notifyDataSent(2, idA, d)
        // Unmapped id: the event is dropped, so calls ends with a single entry.
        m.notifyDataSent(2, PeriodId("z", 1), d)
        assertEquals(listOf(listOf("notifyDataSent", 2, idB, d)), calls)
    }

    @Test fun mho17_forwardEvents() {
        val list = SourceList().apply { eventDispatcher.listeners.add(rec(MediaSourceListener::class.java)) }
        // Holder h starts at window 3 and knows one period, with sequence 7.
        val m = MultiHolder(list, SourceHolder("h").apply { firstWindowIndex = 3; periodIds.add(PeriodId("p", 7)) })
        val i = LoadEventInfo()
        // Forwarded with window 1 + 3 = 4 and the period uid wrapped as Pair(h, c), sequence 7
        // kept.
        m.notifyMediaChanged(1, PeriodId("c", 7), i, null)
        // No period of the holder has sequence 9, so nothing is forwarded.
        m.notifyMediaChanged(1, PeriodId("c", 9), i, null)
        assertEquals(listOf(listOf("notifyMediaChanged", 4, PeriodId(Pair.create("h", "c"), 7), i, null)), calls)
    }

    @Test fun mho4_trackState() {
        val f = booleanArrayOf(true, false)
        val m = MultiHolder(TrackGroups("x", "y"), f)
        // The given array becomes secondary itself, not a copy.
        assertSame(f, m.secondary)
        // tertiary and extra are new all-false arrays, two entries each for the two track groups.
        assertEquals(List(4) { false }, ((m.tertiary as BooleanArray) + (m.extra as BooleanArray)).toList())
    }

    @Test fun mho6_setMethod() {
        // DELETE is accepted without a request body.
        val m = MultiHolder(6).apply { setMethod("DELETE") }
        // POST needs a body, so it is rejected and secondary keeps DELETE.
        assertEquals("method POST must have a request body.", assertThrows(iae) { m.setMethod("POST") }.message)
        assertEquals("DELETE", m.secondary)
    }

    @Test fun mho6_setHeader() {
        val m = MultiHolder(6)
        m.setHeader("Accept", "text/html")
        // Names match case-insensitively: this replaces the Accept entry and keeps the new
        // spelling.
        m.setHeader("accept", "application/json")
        // A space makes the header name invalid.
        assertThrows(iae) { m.setHeader("Bad Name", "x") }
        assertEquals(listOf(java.util.AbstractMap.SimpleImmutableEntry("accept", "application/json")), m.tertiary)
    }

    @Test fun mho7_filterRecent() {
        val m = MultiHolder(7)
        val now = android.os.SystemClock.elapsedRealtime()
        (m.primary as HashMap<Any?, Long>)["a"] = now + 60000
        (m.secondary as HashMap<Any?, Long>)[2] = now
        // The primary entry for "a" lies a minute ahead, so endpoint a is filtered out while b and
        // c stay in their order.
        assertEquals(listOf(b, c), m.filterRecent(listOf(a, b, c)))
        // The secondary entry stamped at now counts as expired and is purged, leaving secondary
        // empty.
        assertEquals(mapOf<Any, Any>(), m.secondary)
    }

    @Test fun mho7_chooseWeighted() {
        val m = MultiHolder(7).apply { extra = java.util.Random(2991) }
        // With seed 2991 the weighted draw lands on b, which the holder keeps for the next call.
        assertSame(b, m.chooseWeighted(listOf(a, b, c)))
        m.extra = null // a cached pick or a lone top endpoint needs no draw
        assertSame(b, m.chooseWeighted(listOf(c, a, b)))
        assertSame(a, m.chooseWeighted(listOf(a, c)))
    }

    @Test fun mhoAny_removeExpired() {
        val map = hashMapOf<Any?, Long>("x" to 100L, "y" to 200L, "z" to 300L)
        // Entries with a time of at most 200 are removed: x at 100 and y at 200 go, z at 300
        // stays.
        MultiHolder.removeExpired(200, map)
        assertEquals(setOf("z"), map.keys)
    }

    @Test fun mho8_sqlHolder() {
        val m = MultiHolder("SELECT 1", arrayOf("a"), "d", null)
        // Kind 8 keeps the SQL in primary, the bind arguments in secondary and the third argument
        // in extra.
        assertEquals(listOf(8, "SELECT 1", "d", "a"), listOf(m.kind, m.primary, m.extra, (m.secondary as Array<*>)[0]))
    }

    @Test fun mho9_sendMessage() {
        val m = MultiHolder(rec(Messenger::class.java), "chan", codec, null, 9)
        val got = ArrayList<Any?>()
        // Sends the encoded hi with a BinaryReply that decodes the answer and hands it to the
        // given Reply.
        m.sendMessage("hi", Reply { got.add(it) })
        assertEquals(listOf("send", "chan", codec.encode("hi")), calls[0].take(3))
        (calls[0][3] as BinaryReply).reply(codec.encode("ok"))
        assertEquals(listOf("ok"), got)
    }

    @Test fun mho9_registerListener() {
        val q = object : queues.TaskQueue {}
        val m = MultiHolder(rec(Messenger::class.java), "chan", codec, q, 9)
        m.registerListener(MessageHandler { msg, reply -> reply.onMessage("re:$msg") })
        // Registered on the given queue; index 2, the wrapping BinaryHandler, is left out here and
        // invoked below.
        assertEquals(listOf("setHandlerOnQueue", "chan", q), calls[0].filterIndexed { i, _ -> i != 2 })
        var out: Any? = null
        (calls[0][2] as BinaryHandler).onMessage(codec.encode("x")) { out = codec.decode(it) }
        // The binary handler decodes x, calls the listener and encodes its re:x answer back.
        assertEquals("re:x", out)
    }

    @Test fun mho10_libraryFile() {
        val c = RuntimeEnvironment.getApplication()
        // The library is libflutter.so inside the app's private lib directory.
        assertEquals(File(c.getDir("lib", 0), "libflutter.so"), MultiHolder(10).getLibraryFile(c))
    }

    @Test fun mho10_log() {
        val m = MultiHolder(10).apply { extra = object : callbacks.LogSink {} }
        // The arguments are formatted into the message before it is logged under the FlutterJNI
        // tag.
        m.log("Loading %s (%d)", "flutter", 3)
        assertEquals(listOf("Loading flutter (3)"), ShadowLog.getLogsForTag("FlutterJNI").map { it.msg })
    }

    @Test fun mho12_socketStreams() {
        ServerSocket(0).use { server ->
            val m = MultiHolder(Socket("127.0.0.1", server.localPort))
            // The holder's socket is already connecting to this ephemeral port, so accept returns
            // its peer.
            val peer = server.accept()
            (m.getConnection() as OutputStream).write(7)
            // The byte written through the holder's connection stream arrives at the peer
            // unchanged.
            assertEquals(7, peer.getInputStream().read())
        }
    }

    @Test fun mho12_toString() {
        // A socket holder uses the socket's own toString; other kinds fall back to Object's
        // class@hash form.
        assertEquals("Socket[unconnected]", MultiHolder(Socket()).toString())
        assertTrue(MultiHolder(7).toString().startsWith("app.camera.MultiHolder@"))
    }

    @Test fun mho14_awaitReady() {
        var reads = 0
        // The first read throws; later reads return a State numbered by the read count.
        val store = StoreImpl { if (++reads == 1) throw IOException("io") else State(reads) }
        val m = MultiHolder(store, listOf<Any>())
        // The IOException passes through awaitReady and is not kept as a result.
        assertThrows(IOException::class.java) { go { m.awaitReady() } }
        go { m.awaitReady() }
        go { m.awaitReady() }
        // The retry read once, making reads 2, and the third call reused the cached State(2)
        // without reading again.
        assertEquals(listOf(2, 2), listOf(reads, store.cache.current.value))
    }

    @Test fun mho14_readInitialData() {
        val ran = ArrayList<Int>()
        val store = StoreImpl { State(ran.size) }
        val m = MultiHolder(store, listOf(Runnable { ran.add(1) }))
        // The init task runs before the store's first read, so the State gets ran.size, which is
        // 1.
        go { m.readInitialData() }
        assertEquals(1, store.cache.current.value)
        // The init task list in tertiary is dropped once the initial data is read.
        assertNull(m.tertiary)
    }

    @Test fun mho15_actorSetup() {
        val job = CompletableJob(true)
        var cause: Any? = "none"
        // The scope's context holds only the job, and completing that job triggers the completion
        // callback.
        val m = MultiHolder(Scope { mapOf<Any, Any>(JobKey.KEY to job) }, CompletionCallback { cause = it }, object : MessageConsumer {})
        (m.tertiary as MutableCollection<Any>).add("msg")
        job.complete(Unit)
        // Normal completion passes a null cause and clears the queued messages.
        assertNull(cause)
        assertEquals(0, (m.tertiary as Collection<*>).size)
    }

    @Test fun mho16_setZoomRatio() {
        val m = zoom()
        val f1 = Completer()
        val f2 = Completer()
        m.setZoomRatio(2f, f1)
        // Ratio 2 halves the 4000x3000 array to 2000x1500, centred: left (4000 - 2000) / 2 = 1000,
        // top (3000 - 1500) / 2 = 750.
        assertEquals(Rect(1000, 750, 3000, 2250), m.secondary)
        m.setZoomRatio(4f, f2)
        // Setting a second ratio fails the completer still waiting on the first.
        assertEquals("There is a new zoomRatio being set", cause(f1).message)
        // The result's crop equals the ratio 4 region (1000x750 centred at 1500,1125), so f2
        // completes with null.
        m.onCaptureCompleted(result(Rect(1500, 1125, 2500, 1875)))
        assertNull(f2.getNow("pending"))
    }

    // A capture result whose request carries the given crop region.
    private fun result(crop: Rect) = TotalCaptureResultBuilder.newBuilder().build().also {
        // Builds metadata holding the crop region through reflection.
        val meta = Class.forName("android.hardware.camera2.impl.CameraMetadataNative").getConstructor().newInstance()
        meta.javaClass.getMethod("set", CaptureRequest.Key::class.java, Any::class.java).invoke(meta, CaptureRequest.SCALER_CROP_REGION, crop)
        // The request gets the metadata as its logical camera settings and is then set as the
        // result's request.
        val rq = CaptureRequest::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        set(CaptureRequest::class.java, "mLogicalCameraSettings", rq, meta)
        set(android.hardware.camera2.CaptureResult::class.java, "mRequest", it, rq)
    }

    // Sets a declared field on o, even a private one.
    private fun set(c: Class<*>, f: String, o: Any, v: Any) = c.getDeclaredField(f).apply { isAccessible = true }.set(o, v)

    @Test fun mho16_cropRegion() {
        val m = zoom()
        val builder = rec(requests.OptionsBuilder::class.java)
        // Before any ratio is set the crop is the whole active array.
        assertEquals(Rect(0, 0, 4000, 3000), m.getCropRegion())
        // This first apply adds no option: calls ends with only the setOption from the second
        // apply.
        m.applyCropRegion(builder)
        m.setZoomRatio(2f, null)
        m.applyCropRegion(builder)
        assertEquals(listOf(listOf("setOption", CaptureRequest.SCALER_CROP_REGION, Rect(1000, 750, 3000, 2250), OptionPriority.REQUIRED)), calls)
    }

    @Test fun mho16_zoomRange() {
        // A max of 8 is used as is, 0.5 is raised to 1, a missing key gives 1, and the minimum is
        // 1.
        assertEquals(listOf(8f, 1f, 1f, 1f), listOf(zoom(8f).getMaxZoom(), zoom(0.5f).getMaxZoom(), zoom().getMaxZoom(), zoom(8f).getMinZoom()))
    }

    @Test fun mho16_reset() {
        val m = zoom()
        val f = Completer()
        m.setZoomRatio(2f, f)
        // reset cancels the pending completer with Camera is not active and clears tertiary.
        m.reset()
        val e = cause(f)
        assertTrue(e is CancelledException && e.message == "Camera is not active.")
        assertNull(m.tertiary)
    }

    @Test fun mho18_emojiIndex() {
        // Flatbuffer: list table at 20 (vtable 0) -> item tables at 60, 100 (vtables 40, 80): id, [code point].
        val ints = listOf(0x120000, 4, 0, 0, 0, 20, 4, 2, 28, 64) +
            listOf(0x1F600, 0xA9).flatMap { listOf(0x120000, 0x40000, 0, 0, 0x80000, 20, it, 4, 1, it) }
        // Thirty ints of four bytes fill the 120-byte buffer, written in ByteBuffer's default
        // big-endian order.
        val buf = ByteBuffer.allocate(120).apply { asIntBuffer().put(ints.toIntArray()) }
        val m = MultiHolder(android.graphics.Typeface.DEFAULT, metadata.MetadataList(buf, 20))
        // secondary holds the code points in UTF-16, the first as a surrogate pair, followed by
        // one zero char.
        assertArrayEquals(charArrayOf('\uD83D', '\uDE00', '\u00A9', '\u0000'), m.secondary as CharArray)
        // Both code points are children of the tertiary root, with indexes 0 and 1 in list order.
        assertEquals(listOf(0, 1), listOf(0x1F600, 0xA9).map { (m.tertiary as emoji.EmojiNode).children[it]!!.data.index })
    }

    @Test fun mho20_cameraDeps() {
        val r = object : CameraRepository {}
        val s = object : pipeline.StreamSpecsCalculator {}
        val m = MultiHolder(r, object : coordination.CameraCoordinator {}, object : interop.UseCaseConfigFactory {}, s)
        // Kind 20 keeps the repository in primary and the stream spec calculator in extra.
        assertEquals(listOf(20, r, s), listOf(m.kind, m.primary, m.extra))
    }

    @Test fun mhoDflt_getExecutor() {
        val m = MultiHolder(1)
        val e = m.getExecutor() as ThreadPoolExecutor
        // Created once and reused; the SynchronousQueue hands each task straight to a thread.
        assertTrue(e === m.getExecutor() && e.queue is SynchronousQueue)
        // No core threads, no thread cap, a 60 second idle timeout and named threads.
        assertEquals(listOf(0, Int.MAX_VALUE, 60L, "HttpClient Dispatcher"),
            listOf(e.corePoolSize, e.maximumPoolSize, e.getKeepAliveTime(TimeUnit.SECONDS), e.threadFactory.newThread {}.name))
    }

    @Test fun mhoDflt_finish() {
        val m = MultiHolder(1)
        val call = object : calls.Call {}
        (m.extra as java.util.ArrayDeque<Any?>).add(call)
        // Removes the call from the running deque in extra; finishing it again finds nothing and
        // throws.
        m.finish(call)
        assertEquals("Call wasn't in-flight!", assertThrows(ise) { m.finish(call) }.message)
    }

    @Test fun mhoAny_setOwner() {
        assertEquals("o", MultiHolder(7).apply { setOwner("o") }.primary)
    }

    @Test fun mhoAny_onSqliteError() {
        val m = MultiHolder(7).apply { onSqliteError("db", "disk I/O error") }
        // The error code, message and database land in secondary, tertiary and extra, while kind
        // stays 7.
        assertEquals(listOf("sqlite_error", "disk I/O error", "db", 7), listOf(m.secondary, m.tertiary, m.extra, m.kind))
    }

    @Test fun mhoGen_spannable() {
        val attrs = listOf(n_2(0, 5, n_2.Type.VERBATIM), l_2(6, 11, n_2.Type.LOCALE, "de"))
        // A verbatim attribute over 0-5 and a de locale over 6-11, plus a URL and the fr default
        // locale for the whole text.
        val s = MultiHolder("Hello world", attrs, "fr", "https://e.com", 0).buildSpannableString()!!
        val spans = s.getSpans(0, 11, Any::class.java).map {
            // Each span is shown as its type, language tag or URL followed by its range.
            when (it) { is TtsSpan -> it.type; is LocaleSpan -> it.locale!!.toLanguageTag(); else -> (it as URLSpan).url } + "@" + s.getSpanStart(it) + "-" + s.getSpanEnd(it)
        }
        // The expected list also fixes the order in which the spans come back.
        assertEquals(listOf("android.type.verbatim@0-5", "de@6-11", "https://e.com@0-11", "fr@0-11"), spans)
    }

    @Test fun mhoGen_workInitializer() {
        val v = listOf(Executor {}, object : persistence.EventStore {}, object : scheduling.WorkScheduler {}, object : synchronization.SynchronizationGuard {})
        // Each provider feeds one field of the built WorkInitializer.
        val wi = MultiHolder(Provider { v[0] }, Provider { v[1] }, factories.ComponentProvider { v[2] }, Provider { v[3] }, 0).get() as scheduling.WorkInitializer
        assertEquals(v, listOf(wi.executor, wi.store, wi.scheduler, wi.guard))
    }
}
