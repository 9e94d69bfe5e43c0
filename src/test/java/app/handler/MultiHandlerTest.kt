/*
 * Tests MultiHandler, whose behaviour is picked by the constructor's target and integer tag, under
 * Robolectric so that location, sensor, surface and logging services are shadowed. Most tests pass
 * the Rec recorder as target and compare what it received, in order. Others check Robolectric's
 * log buffer by tag or the state of a real collaborator. Reply tests feed an error list, an empty
 * list and a non-list to show the error, success and channel-error paths.
 */
package app.handler

import android.graphics.SurfaceTexture
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.location.LocationRequest
import android.util.Size
import android.view.Surface
import callbacks.TaggedCallback
import calls.MethodInvocation
import camera.CameraStore
import cameraview.SurfaceRequestInfo
import capture.CaptureStage
import channel.ResultCallback
import codec.DecoderInfo
import concurrent.FutureValue
import errors.ChannelError
import errors.ErrorSink
import extractor.StreamInfo
import format.TrackFormat
import functions.FutureFactory
import futures.FutureCompleter
import geolocation.LocationServiceRequest
import geolocation.PositionResultHandler
import geolocation.ServiceStatusResultHandler
import io.flutter.view.TextureRegistry.SurfaceProducer
import keyevent.KeyEventResponder
import lifecycle.ClosableResource
import locating.PositionReceiver
import locationerrors.LocationError
import media.MappedResult
import media.ResultMapper
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSensor
import outcome.Outcome
import processing.OutputSurface
import processing.SettableResult
import sensors.SensorChannelHost
import sensors.SensorStreamHandler
import settings.SettingsResponse
import tasks.PendingTask
import tracking.LocationTracker
import webview.ProxyInstanceCallback
import webview.ReferenceRemoval

/**
 * Robolectric provides Location, LocationManager, SensorManager and Surface in a plain JVM.
 */
@RunWith(RobolectricTestRunner::class)
class MultiHandlerTest {
    /** Records whatever MultiHandler hands to its target. */
    class Rec : PositionReceiver, ErrorSink, ServiceStatusResultHandler, PositionResultHandler, KeyEventResponder,
        ClosableResource, ResultCallback, ResultMapper {
        /**
         * Everything received, in call order; error appends one list of code, message and details.
         */
        val got = mutableListOf<Any?>()
        override fun onPosition(location: Location?) { got += location }
        override fun onError(error: LocationError) { got += error }
        override fun onError(message: String) { got += message }
        override fun handle(result: Any?) { got += result }
        override fun onKeyEventHandled(handled: Boolean) { got += handled }
        override fun close() { got += "closed" }
        override fun success(result: Any?) { got += result }
        override fun error(code: String, message: String?, details: Any?) { got.add(listOf(code, message, details)) }
        override fun notImplemented() { got += "notImplemented" }
    }

    /**
     * A fresh recorder per test, so got starts empty.
     */
    private val r = Rec()
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Messages Robolectric captured under a log tag.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }
    /**
     * A finished task with a fixed outcome and result.
     */
    private fun task(ok: Boolean, result: Any?) = object : PendingTask {
        override fun isSuccessful() = ok
        override fun getResult() = result
    }

    @Test fun onFailure_11() {
        MultiHandler(r, 11).onFailure(Exception("disk full"))
        // With no message the exception's toString, here the bare class name, is passed on
        // instead.
        MultiHandler(r, 11).onFailure(Exception())
        assertEquals(listOf("disk full", "java.lang.Exception"), r.got)
    }

    @Test fun onFailure_else() {
        // Reports errorWhileAcquiringPosition to the second target and logs under the Geolocator
        // tag.
        MultiHandler(Any(), r, 0).onFailure(Exception("x"))
        assertEquals(listOf(LocationError.errorWhileAcquiringPosition), r.got)
        assertEquals(listOf("Error trying to get last the last known GPS location"), logs("Geolocator"))
    }

    @Test fun provideSurface() {
        val surface = Surface(SurfaceTexture(0))
        var cb: SurfaceProducer.Callback? = null
        var size = ""
        val producer = object : SurfaceProducer {
            override fun setCallback(callback: SurfaceProducer.Callback) { cb = callback }
            override fun setSize(width: Int, height: Int) { size = "${width}x$height" }
            override fun getSurface() = surface
        }
        // The request asks for 1280x720 and records a line each time its callback runs.
        val request = SurfaceRequestInfo(Size(1280, 720)) { r.got += "request again" }
        // Sizes the producer from the request's resolution and installs a callback on it.
        MultiHandler(producer, 0).provideSurface(request)
        assertEquals("1280x720", size)
        // A newly available surface makes the handler call the request again.
        cb!!.onSurfaceAvailable()
        assertEquals(listOf("request again"), r.got)
        cb.onSurfaceCleanup() // the request reports on its executor, which releases the surface
        // The release happens off this thread, so the test polls for up to five seconds.
        val end = System.currentTimeMillis() + 5000
        while (surface.isValid && System.currentTimeMillis() < end) Thread.sleep(10)
        assertFalse(surface.isValid)
    }

    @Test fun transform() {
        val m = MappedResult()
        // The result is returned unchanged.
        assertSame(m, MultiHandler(r, 0).transform(m))
    }

    @Test fun clampPosition() {
        val h = MultiHandler(StreamInfo(48000, 48000), 0)
        // Microseconds scale by 48000/1000000: 500000 gives 24000; 2000000 would give 96000 and is
        // capped at 47999; a negative time gives 0.
        assertEquals(listOf(24000L, 47999L, 0L), listOf(500000L, 2000000L, -1000L).map { h.clampPosition(it) })
    }

    @Test fun checkResult() {
        val d = DecoderInfo("flac", "audio/flac")
        // A matching MIME type gives 1, another type 0, and a null type -1.
        assertEquals(listOf(1, 0, -1), listOf("audio/flac", "audio/raw", null).map { MultiHandler(TrackFormat(it), 0).checkResult(d) })
    }

    @Test fun onResult_10() {
        MultiHandler(r, 10).onResult(1)
        assertEquals(listOf(1), r.got)
    }

    @Test fun onResult_9() {
        val loc = Location("gps")
        MultiHandler(r, 9).onResult(loc)
        assertEquals(listOf(loc), r.got)
    }

    @Test fun onResult_18() {
        val lm = ctx.getSystemService(LocationManager::class.java)
        val req = LocationRequest.Builder(1000).build()
        // A settings response makes the tracker request GPS updates at the request's 1000 ms
        // interval.
        MultiHandler(LocationTracker(lm, req, r), 18).onResult(SettingsResponse(null))
        assertEquals(listOf(1000L), shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).map { it.intervalMillis })
    }

    @Test fun onResult_else() {
        val loc = Location("gps").apply { latitude = 52.52; longitude = 13.40 }
        MultiHandler(r, 0).onResult(loc)
        assertEquals(listOf(loc), r.got)
    }

    @Test fun onComplete_12() {
        // An unsuccessful task still closes the resource.
        MultiHandler(r, 12).onComplete(task(false, null))
        assertEquals(listOf("closed"), r.got)
    }

    @Test fun onComplete_else() {
        val h = MultiHandler(LocationServiceRequest(r), 0)
        // States with the second flag true give true; null states give false.
        h.onComplete(task(true, SettingsResponse(SettingsResponse.States(false, true))))
        h.onComplete(task(true, SettingsResponse(null)))
        // A null result or a failed task both report locationServicesDisabled as code, description
        // and null details.
        h.onComplete(task(true, null))
        h.onComplete(task(false, null))
        val e = LocationError.locationServicesDisabled
        val err = listOf(e.toString(), e.description(), null)
        assertEquals(listOf(true, false, err, err), r.got)
    }

    @Test fun onMessage_22() {
        // The inner handler, tag 0 over Rec, acts as the key event responder.
        val h = MultiHandler(MultiHandler(r, 0), 22)
        h.onMessage(JSONObject("{\"handled\":true}"))
        // A missing handled key counts as false and is logged; null gives false without a log.
        h.onMessage(JSONObject())
        h.onMessage(null)
        assertEquals(listOf(true, false, false), r.got)
        assertEquals(listOf("Unable to unpack JSON message: org.json.JSONException: No value for handled"), logs("KeyEventChannel"))
    }

    @Test fun onMessage_24() {
        val h = MultiHandler("N", 24)
        // An error list logs its message element, a one-element list logs nothing, and a non-list
        // logs a channel error naming N.
        h.onMessage(listOf("c", "bad", "d"))
        h.onMessage(listOf("x"))
        h.onMessage("oops")
        val p = "Failed to handle launch action: "
        assertEquals(listOf(p + "bad", p + "Unable to establish connection on channel: 'N'."), logs("QuickActionsAndroid"))
    }

    @Test fun onMessage_26() {
        val h = MultiHandler(ReferenceRemoval(42), 26)
        // The error list and null each log a failure; the empty list logs nothing.
        h.onMessage(listOf("e", "m", null))
        h.onMessage(emptyList<Any>())
        h.onMessage(null)
        assertEquals(List(2) { "Failed to remove Dart strong reference with identifier: 42" }, logs("PigeonProxyApiRegistrar"))
    }

    /** A list reply fails the callback with its error, a non-list one with a channel error; [] is success. */
    private fun newInstanceReply(tag: Int, api: String) {
        val errors = mutableListOf<ChannelError>()
        // Collects the ChannelError carried by each outcome the handler delivers.
        val cb = object : TaggedCallback(0) {
            override fun invoke(result: Outcome) { errors += Outcome.exceptionOrNull(result.value) as ChannelError }
        }
        // The tag picks the Dart API whose pigeon_newInstance channel is named in the errors and
        // logs.
        val h = MultiHandler(ProxyInstanceCallback(cb), tag)
        h.onMessage(listOf("c", "m", "d"))
        h.onMessage(emptyList<Any>())
        h.onMessage("x")
        val ch = "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.$api.pigeon_newInstance'."
        // The channel error has empty details, hence the trailing space.
        assertEquals(listOf("c m d", "channel-error $ch "), errors.map { "${it.code} ${it.message} ${it.details}" })
        // Both failures are logged as well.
        assertEquals(List(2) { "Failed to create new Dart proxy instance of $api." }, logs("PigeonProxyApiRegistrar"))
    }

    /**
     * Tags 27, 28 and any other tag each name a different API.
     */
    @Test fun onMessage_27() = newInstanceReply(27, "AndroidMessage")

    @Test fun onMessage_28() = newInstanceReply(28, "Certificate")

    @Test fun onMessage_else() = newInstanceReply(0, "ClientCertRequest")

    @Test fun onImage() {
        val closed = mutableListOf<Int>()
        val images = List(2) { i -> AutoCloseable { closed += i } }
        val h = MultiHandler(CaptureStage(), 0)
        // Acquired on the test's main thread, the image is closed and logged as discarded.
        h.onImage { images[0] }
        // Off the main thread the thread check throws; it is swallowed and the image stays open.
        Thread { h.onImage { images[1] } }.apply { start(); join() }
        // A null image needs no action.
        h.onImage { null }
        assertEquals(listOf(0), closed)
        assertEquals(listOf("Discarding ImageProxy which was inadvertently acquired: ${images[0]}"), logs("CaptureNode"))
    }

    @Test fun onMethodCall() {
        val sm = ctx.getSystemService(SensorManager::class.java)
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
        val l = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {}
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        val gyro = SensorStreamHandler(sm, sensor).apply { sensorEventListener = l }
        val h = MultiHandler(SensorChannelHost().apply { gyroscopeStreamHandler = gyro }, 0)
        // Sets the gyroscope sampling period, registers its listener with the sensor manager and
        // replies success with null.
        h.onMethodCall(MethodInvocation("setGyroscopeSamplingPeriod", 20000), r)
        // An unknown method is answered with notImplemented.
        h.onMethodCall(MethodInvocation("foo", 1), r)
        assertEquals(20000, gyro.samplingPeriod)
        assertTrue(shadowOf(sm).hasListener(l, sensor))
        assertEquals(listOf(null, "notImplemented"), r.got)
    }

    @Test fun onCameraFuture_5() {
        val s = SettableResult()
        val c = FutureCompleter()
        // Stores the completer on the SettableResult and returns a label naming the future by its
        // hash code.
        assertEquals("SettableFuture hashCode: ${s.hashCode()}", MultiHandler(s, 5).onCameraFuture(c))
        assertSame(c, s.completer)
    }

    @Test fun onCameraFuture_2() {
        val s = CameraStore()
        val c = FutureCompleter()
        // Tag 2 stores the completer as the store's deinit completer and returns a fixed label.
        assertEquals("CameraRepository-deinit", MultiHandler(s, 2).onCameraFuture(c))
        assertSame(c, s.deinitCompleter)
    }

    @Test fun onCameraFuture_else() {
        val s = OutputSurface()
        val c = FutureCompleter()
        // Any other tag stores it as the surface's close completer.
        assertEquals("SurfaceOutputImpl close future complete", MultiHandler(s, 0).onCameraFuture(c))
        assertSame(c, s.closeCompleter)
    }

    @Test fun apply() {
        val f = FutureValue()
        // apply hands its key to the factory and returns the factory's future unchanged.
        assertSame(f, MultiHandler(FutureFactory { r.got += it; f }, 0).apply("k"))
        assertEquals(listOf("k"), r.got)
    }
}
