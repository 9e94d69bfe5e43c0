/*
 * Routes callbacks from location, camera, media codec, sensor, key-event, quick-action and
 * web-view code to one stored target object, adapting each call to what that target needs. Every
 * interface method casts target to the type it expects, so an instance serves only the callback
 * role that matches the object it was built with. Methods that serve several roles branch on tag
 * to choose the cast and the action; the others ignore tag. No state is kept beyond the two
 * constructor values, so no call order between methods is required.
 */
package app.handler

import android.location.Location
import android.util.Log
import async.AsyncTransform
import callbacks.TaggedCallback
import calls.MethodInvocation
import camera.CameraStore
import camera.ImageAvailableListener
import camera.ImageQueue
import cameraview.SurfaceRequestInfo
import cameraview.SurfaceSource
import capture.CaptureStage
import channel.ResultCallback
import codec.DecoderInfo
import codec.DecoderQueryError
import codec.DecoderScorer
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z0_2
import concurrent.FutureValue
import consumers.TaggedConsumer
import errors.ErrorSink
import extractor.PositionClamp
import extractor.StreamInfo
import format.TrackFormat
import functions.FutureFactory
import futures.FutureCompleter
import futures.FutureResolver
import geolocation.LocationServiceRequest
import geolocation.PositionResultHandler
import geolocation.ServiceStatusResultHandler
import helpers.ExecutorsCompat
import io.flutter.view.TextureRegistry.SurfaceProducer
import keyevent.KeyEventResponder
import lifecycle.ClosableResource
import locating.PositionReceiver
import locationerrors.LocationError
import media.MappedResult
import media.ResultMapper
import messaging.CallHandler
import messaging.ReplyHandler
import org.json.JSONException
import org.json.JSONObject
import outcome.Outcome
import outcome.UnitValue
import processing.OutputSurface
import processing.SettableResult
import quickactions.QuickActionsError
import sensors.SensorChannelHost
import sensors.SensorStreamHandler
import settings.SettingsResponse
import support.CameraThreads
import support.FailureChecks
import support.Logs
import tasks.CompleteListener
import tasks.FailureListener
import tasks.PendingTask
import tasks.SuccessListener
import tracking.LocationTracker
import transforms.Transform
import util.MathUtils
import webview.ProxyInstanceCallback
import webview.ReferenceRemoval
import webview.WebViewError

/**
 * target is the object every callback acts on, and tag selects the branch in methods that handle
 * more than one kind of callback. No branch checks the type first, so a mismatched tag and target
 * fails with ClassCastException at the first cast.
 */
class MultiHandler(
    val target: Any?,
    val tag: Int
) : PositionClamp, ImageAvailableListener, FutureResolver, Transform, DecoderScorer, CallHandler, SurfaceSource,
    SuccessListener, FailureListener, CompleteListener, AsyncTransform, ReplyHandler {

    // The first argument is not kept.
    constructor(ignoredSource: Any?, target: Any?, tag: Int) : this(target, tag)

    /**
     * Tag 11 forwards the message text and falls back to the exception's string form when there is
     * no localized message. Every other tag treats the failure as a failed last-known-location
     * lookup and reports a fixed acquisition error in place of the exception.
     */
    override fun onFailure(e: Exception) {
        when (tag) {
            11 -> {
                (target as ErrorSink).onError(e.localizedMessage ?: e.toString())
            }
            else -> {
                val callback = target as PositionReceiver
                Log.e("Geolocator", "Error trying to get last the last known GPS location")
                callback.onError(LocationError.errorWhileAcquiringPosition)
            }
        }
    }

    /**
     * Connects a surface request to the producer held in target. It registers a callback tied to
     * the request, sizes the producer to the requested resolution, then hands back the producer's
     * surface. It also passes a consumer that wraps that surface and the IO executor.
     */
    override fun provideSurface(r: SurfaceRequestInfo) {
        val surfaceProducer = target as SurfaceProducer

        surfaceProducer.setCallback(TaggedCallback(r, 15))

        // The size is set before getSurface, so the surface handed to the request already has the
        // requested width and height.
        val resolution = r.resolution
        surfaceProducer.setSize(resolution.width, resolution.height)
        val surface = surfaceProducer.getSurface()
        r.deliverSurface(
            surface, ExecutorsCompat.ioExecutor(),
            TaggedConsumer(surface, 2)
        )
    }

    /**
     * The cast only asserts the target's type. The input comes back unchanged, typed as a
     * possibly-null MappedResult.
     */
    override fun transform(input: Any?): Any? {
        target as ResultMapper
        return input as MappedResult?
    }

    /**
     * Converts microseconds to a sample index within the stream. For example, 2,500,000 us at a
     * sample rate of 44,100 gives 110,250, which is then bounded by 0 and totalSamples - 1.
     * Multiplying before dividing keeps the fractional second that dividing first would drop.
     */
    override fun clampPosition(timeUs: Long): Long {
        val sampleRate = (target as StreamInfo).sampleRate
        return MathUtils.constrainValue(timeUs * sampleRate / 1000000L, 0L, target.totalSamples - 1)
    }

    /**
     * Scores a decoder against the format held in target. It returns 1 when the format is
     * supported and 0 when it is not. It returns -1 when the query itself throws
     * DecoderQueryError, so callers can tell a failed query apart from a plain no.
     */
    override fun checkResult(t: Any?): Int {
        val format = target as TrackFormat
        val decoder = t as DecoderInfo
        try {
            return if (decoder.isFormatSupported(format)) 1 else 0
        } catch (_: DecoderQueryError) {
        }

        return -1
    }

    /**
     * Tags 10 and 9 pass the raw result to their handlers. Any tag other than 10, 9 and 18
     * delivers the result to the receiver as a possibly-null Location.
     */
    override fun onResult(result: Any?) {
        when (tag) {
            10 -> {
                (target as ServiceStatusResultHandler).handle(result)
            }
            9 -> {
                (target as PositionResultHandler).handle(result)
            }
            // Tag 18 does not read the settings response. It starts updates with the request
            // already held by the tracker.
            18 -> {
                val tracker = target as LocationTracker
                result as SettingsResponse?
                tracker.startUpdates(tracker.locationRequest)
            }
            else -> {
                (target as PositionReceiver).onPosition(result as Location?)
            }
        }
    }

    override fun onComplete(task: PendingTask) {
        when (tag) {
            // Tag 12 only closes the target. Every other tag answers a location-services
            // availability check on the request's result.
            12 -> {
                val observer = target as ClosableResource
                observer.close()
            }
            else -> {
                val request = target as LocationServiceRequest
                // A failed task is reported as location services being disabled, and the method
                // returns before it reads the task result.
                if (!task.isSuccessful()) {
                    val error = LocationError.locationServicesDisabled
                    request.result.error(error.toString(), error.description(), null)
                    return
                }

                // The reply is true when either GPS or network location is usable and false when
                // neither is. Missing states count as unusable, and a null response gets the same
                // error as a failed task.
                val settings = task.getResult() as SettingsResponse?
                if (settings != null) {
                    val locationSettingsStates = settings.response.states

                    val gpsUsable = locationSettingsStates != null && locationSettingsStates.gpsUsable
                    val networkLocationUsable = locationSettingsStates != null && locationSettingsStates.networkLocationUsable

                    val success = gpsUsable || networkLocationUsable
                    request.result.success(success)
                } else {
                    val error = LocationError.locationServicesDisabled
                    request.result.error(error.toString(), error.description(), null)
                }
            }
        }
    }

    /**
     * Handles replies that arrive over message channels, and tag picks the channel. In tag 24, tag
     * 26 and every branch after it, a list reply is read as an error code, a message and details
     * at indexes 0, 1 and 2. A reply that is not a list is treated as a failed connection.
     */
    override fun onMessage(message: Any?) {
        when (tag) {
            22 -> {
                // Here target is another MultiHandler whose own target is the key-event responder,
                // so the responder is reached through two levels.
                val inner = target as MultiHandler

                // The default is false, so a null reply or an unreadable JSON reply still notifies
                // the responder, with false.
                var isSystemEventHandled = false
                try {
                    if (message != null) {
                        isSystemEventHandled = (message as JSONObject).getBoolean("handled")
                    }
                } catch (e: JSONException) {
                    Log.e(
                        "KeyEventChannel",
                        "Unable to unpack JSON message: $e"
                    )
                }
                (inner.target as KeyEventResponder).onKeyEventHandled(isSystemEventHandled)
            }
            24 -> {
                val methodName = target as String

                // A list of two or more entries is a reported error and is logged. A shorter list
                // counts as success and is wrapped as a unit value.
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?

                        val maybeException =
                            Outcome.exceptionOrNull(FailureChecks.createFailure(QuickActionsError(code, errorMessage, details)))

                        if (maybeException != null) {
                            Log.e("QuickActionsAndroid", "Failed to handle launch action: ${maybeException.message}")
                        }
                    } else {
                        val maybeException = Outcome.exceptionOrNull(UnitValue.INSTANCE)
                        if (maybeException != null) {
                            Log.e("QuickActionsAndroid", "Failed to handle launch action: ${maybeException.message}")
                        }
                    }
                } else {
                    // Any reply that is not a list means the channel could not be reached. It is
                    // logged with the channel name held in target.
                    val errorMessage = "Unable to establish connection on channel: '$methodName'."
                    val maybeException = Outcome.exceptionOrNull(
                        FailureChecks.createFailure(QuickActionsError("channel-error", errorMessage, ""))
                    )
                    if (maybeException != null) {
                        Log.e("QuickActionsAndroid", "Failed to handle launch action: ${maybeException.message}")
                    }
                }
            }
            // Both error paths build a failure and log the identifier of the proxy whose strong
            // reference could not be removed. A list with one entry or none takes no action.
            26 -> {
                val proxy = target as ReferenceRemoval
                if (message != null && message is List<*>) {
                    val list: List<Any?> = message
                    if (list.size > 1) {
                        val error = list[0] as String
                        val errorMessage = list[1] as String
                        val errorDetails = list[2] as String?

                        FailureChecks.createFailure(WebViewError(error, errorMessage, errorDetails))
                        Log.e(
                            "PigeonProxyApiRegistrar",
                            "Failed to remove Dart strong reference with identifier: ${proxy.identifier}"
                        )
                    }
                } else {
                    FailureChecks.createFailure(
                        WebViewError(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
                            ""
                        )
                    )
                    Log.e(
                        "PigeonProxyApiRegistrar",
                        "Failed to remove Dart strong reference with identifier: ${proxy.identifier}"
                    )
                }
            }
            // Tag 27, tag 28 and the default branch differ only in the type name and the channel
            // name passed along with the registrar's callback. A change to one of them is likely
            // needed in all three.
            27 -> {
                val registrar = (target as ProxyInstanceCallback).callback
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        z0_2.x(WebViewError(code, errorMessage, message[2] as String?), "AndroidMessage", registrar)
                    }
                } else {
                    z0_2.w(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'.",
                        "",
                        "AndroidMessage", registrar
                    )
                }
            }
            28 -> {
                val registrar = (target as ProxyInstanceCallback).callback
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        z0_2.x(WebViewError(code, errorMessage, message[2] as String?), "Certificate", registrar)
                    }
                } else {
                    z0_2.w(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.",
                        "",
                        "Certificate", registrar
                    )
                }
            }
            else -> {
                val registrar = (target as ProxyInstanceCallback).callback
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        z0_2.x(WebViewError(code, errorMessage, message[2] as String?), "ClientCertRequest", registrar)
                    }
                } else {
                    z0_2.w(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.",
                        "",
                        "ClientCertRequest", registrar
                    )
                }
            }
        }
    }

    /**
     * Takes the newest pending image, if there is one, logs it and closes it at once so it is not
     * held. An IllegalStateException during acquisition is swallowed, so the call ends quietly.
     */
    override fun onImage(queue: ImageQueue) {
        val captureNode = target as CaptureStage
        try {
            val image = queue.acquireLatestImage()
            if (image != null) {
                CameraThreads.check()
                Logs.log("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
                image.close()
            }
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Maps each sampling-period method name to one of five stream handlers, and any other name
     * gets notImplemented.
     */
    override fun onMethodCall(call: MethodInvocation, result: ResultCallback) {
        val plugin = target as SensorChannelHost

        val sensorStreamHandler: SensorStreamHandler? = when (call.method) {
            "setAccelerationSamplingPeriod" -> plugin.accelerometerStreamHandler
            "setUserAccelerometerSamplingPeriod" -> plugin.userAccelStreamHandler
            "setGyroscopeSamplingPeriod" -> plugin.gyroscopeStreamHandler
            "setMagnetometerSamplingPeriod" -> plugin.magnetometerStreamHandler
            "setBarometerSamplingPeriod" -> plugin.barometerStreamHandler
            else -> null
        }

        sensorStreamHandler?.apply {
            // The argument must be an Int. Any other type throws before a reply is sent.
            samplingPeriod = call.arguments as Int
            val sensorManager = sensorManager
            // The period is only a parameter of registerListener. The new rate therefore takes
            // effect only by unregistering the current listener and registering it again, and this
            // happens only when a listener exists.
            sensorEventListener?.let { listener ->
                sensorManager.unregisterListener(listener)
                sensorManager.registerListener(sensorEventListener, sensor, samplingPeriod)
            }
        }

        if (sensorStreamHandler != null) {
            result.success(null)
        } else {
            result.notImplemented()
        }
    }

    /**
     * Stores the completer on the target so that object can complete the future later, and returns
     * a descriptive label. Tag 5 fills a settable result, tag 2 records the repository's deinit
     * completer, and any other tag records an output surface's close completer.
     */
    override fun onCameraFuture(completer: FutureCompleter) =
        when (tag) {
            5 -> {
                val result = target as SettableResult
                result.completer = completer

                "SettableFuture hashCode: ${result.hashCode()}"
            }
            2 -> {
                val repository = target as CameraStore
                // Writing under the repository lock keeps this assignment ordered with other code
                // that reads or writes deinitCompleter under the same lock.
                synchronized(repository.lock) {
                    repository.deinitCompleter = completer
                }
                "CameraRepository-deinit"
            }
            else -> {
                val surface = target as OutputSurface
                surface.closeCompleter = completer

                "SurfaceOutputImpl close future complete"
            }
        }

    /**
     * Delegates to the factory held in target and casts the created value to a possibly-null
     * FutureValue.
     */
    override fun apply(input: Any?): FutureValue? =
        (target as FutureFactory).create(input) as FutureValue?
}
