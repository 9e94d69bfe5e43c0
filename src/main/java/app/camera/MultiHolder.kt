/*
 * Bundles many unrelated roles into one class: media event forwarding, camera zoom and crop
 * control, weighted endpoint choice, an HTTP-style request builder, a message channel, a socket
 * wrapper, a store initializer, an emoji lookup builder and a capture pipeline setup. Each
 * constructor fixes kind and fills the four untyped slots primary, secondary, tertiary and extra
 * with the objects its role needs. The methods cast those slots back, so a method called on an
 * instance built for another role will usually fail its cast. The media listener callbacks route
 * kind 3 through updateCache and every other kind through updateSelection, then forward through
 * the dispatcher kept in secondary. The zoom methods share three slots: the current crop Rect in
 * secondary, the Rect still awaiting confirmation in extra, and the waiting Completer in tertiary.
 */
package app.camera

import adapters.HandlerAdapter

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.LocaleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.util.Pair
import android.util.Size

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk

import batch.CallBatch

import binding.ValueSetter

import callbacks.ImageListener
import callbacks.LogSink

import calls.Call

import capture.CaptureNode

import chains.FutureChain

import channels.ChannelFactory

import checks.Preconditions

import collect.Lists

import compat.CharacteristicsCompat

import completer.Completer

import coordination.CameraCoordinator

import core.CameraRepository
import core.CanceledException
import core.CaptureConfig
import core.EntryList
import core.ImageCaptureKeys
import core.ImageReaderProxy
import core.ImmediateSurface
import core.IndexedComparator
import core.OptionPriority
import core.ProxyHolder
import core.UseCaseConfigKeys

import coroutines.CompletableJob
import coroutines.Incomplete
import coroutines.Job
import coroutines.JobKey
import coroutines.JobSupport
import coroutines.Scope

import drm.DrmEventDispatcher

import edges.Edge

import emoji.EmojiMetadata
import emoji.EmojiNode

import executors.SequentialExecutor

import factories.ComponentProvider

import helpers.ExecutorsCompat
import helpers.HeaderChecks
import helpers.ReaderFactory
import helpers.Threads
import helpers.Wiring

import injection.ComponentFactory

import installer.LibraryInstaller

import internals.Internal
import internals.NamedThreadFactory

import interop.OptionUnpacker
import interop.UseCaseConfigFactory
import interop.ZoomImpl

import io.flutter.embedding.engine.FlutterJNI
import io.flutter.view.l_2
import io.flutter.view.n_2

import java.io.File
import java.io.IOException
import java.net.Socket
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import kcollections.EmptyList
import kcollections.Iterables

import loader.RtspReceiver

import media.BaseMediaSource
import media.LoadEventInfo
import media.MediaLoadData
import media.MediaSourceListener
import media.PeriodId
import media.SourceEventDispatcher
import media.TrackGroups

import messaging.Codec
import messaging.MessageHandler
import messaging.Messenger
import messaging.Reply
import messaging.ReplyAdapter

import metadata.MetadataList

import options.IoKeys
import options.TargetKeys

import persistence.EventStore

import pipeline.PipelineParts
import pipeline.ReaderAdapter
import pipeline.StreamSpecsCalculator

import playlist.SourceHolder
import playlist.SourceList

import providers.Provider

import queues.TaskQueue

import quirks.DeviceQuirks

import readers.ImageReaderImpl

import requests.OptionsBuilder

import scheduling.WorkInitializer
import scheduling.WorkScheduler

import socketio.SocketSink
import socketio.SocketSource

import sql.SqlCommand

import sqlite.ErrorCallback

import store.CompletionCallback
import store.CompletionHandler
import store.Counter
import store.InitTasksBlock
import store.MessageConsumer
import store.State
import store.StoreImpl

import streams.Duplex
import streams.Sink
import streams.Source

import sync.Mutex

import synchronization.SynchronizationGuard

import urls.Endpoint

import util.Util

/**
 * Implements several unrelated interfaces at once; only the ones matching the instance's kind have
 * their slots filled, so the others fail or return nothing useful.
 */
class MultiHolder : ComponentFactory, MediaSourceListener, ErrorCallback, Duplex, ValueSetter, ZoomImpl {
    // Selects which role this instance plays; the four slots below change meaning with it.
    @JvmField
    val kind: Int

    /**
     * Depending on kind: the SourceEventDispatcher (3, 17), the crop Rect (16), the CaptureNode
     * (0), the CompletableJob (14), the method string (6), the excluded-priority map (7), a
     * ready-call deque (default kinds) or an AtomicInteger (12).
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Depending on kind: the DrmEventDispatcher (3, 17), the pending zoom Completer (16), the
     * header EntryList (6), the endpoint pick cache (7), PipelineParts (0), the init task list
     * (14) or the SocketSource (12).
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Depending on kind: the BaseMediaSource (3), the SourceList (17), the Rect a capture result
     * must confirm (16), the Random (7), the CaptureInput (0), the StoreImpl (14), the SocketSink
     * (12) or the in-flight call deque (default kinds).
     */
    @JvmField
    var extra: Any? = null

    /**
     * Depending on kind: the child uid (3), the SourceHolder (17), camera characteristics (16),
     * the excluded-location map (7), the Socket (12), the Mutex (14), the CaptureConfig (0), the
     * owner from setOwner, or the executor that getExecutor creates on first use.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Only sets kind; z is ignored and all four slots stay null until assigned elsewhere.
     */
    constructor(i: Int, z: Boolean) {
        kind = i
    }

    /**
     * Maps a child period id through the media source in extra, then rebuilds the event and DRM
     * dispatchers only when their window index or period id differ. Events for the same window and
     * period therefore reuse the existing dispatchers. Returning false tells the caller to drop
     * the event.
     */
    fun updateCache(
        adapterIndex: Int,
        id: PeriodId?
    ): Boolean {
        val source: BaseMediaSource = extra as BaseMediaSource
        val resolvedId: PeriodId?
        if (id != null) {
            // primary holds the uid given to the kind 3 constructor; the source returns null when
            // the id doesn't belong to that child, and the event is then skipped.
            resolvedId = source.getChildPeriodId(primary, id)
            if (resolvedId == null) {
                return false
            }
        } else {
            // A null id is allowed and yields dispatchers that carry no period.
            resolvedId = null
        }
        val eventDispatcher = secondary as SourceEventDispatcher
        if (eventDispatcher.windowIndex != adapterIndex || !Util.areEqual(
                eventDispatcher.periodId,
                resolvedId
            )
        ) {
            val current: SourceEventDispatcher = source.eventDispatcher
            // The replacement shares the source's current listener list, so listeners registered
            // on the source still get the event.
            secondary = SourceEventDispatcher(current.listeners, adapterIndex, resolvedId, 0L)
        }
        val drmDispatcher = tertiary as DrmEventDispatcher
        if (drmDispatcher.windowIndex != adapterIndex || !Util.areEqual(
                drmDispatcher.periodId,
                resolvedId
            )
        ) {
            val currentDrm: DrmEventDispatcher = source.drmDispatcher
            // The DRM dispatcher is checked and replaced on its own, so one of the two can be
            // rebuilt while the other is kept.
            tertiary = DrmEventDispatcher(currentDrm.listeners as CopyOnWriteArrayList<*>, adapterIndex, resolvedId)
        }
        return true
    }

    override fun notifyError(
        adapterIndex: Int,
        id: PeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        errorInfo: IOException?,
        canceled: Boolean
    ) {
        // Kind 3 resolves the period through the media source; every other kind resolves it
        // through the source list and holder. In both cases a false result drops the event without
        // forwarding it.
        when (kind) {
            3 -> {
                if (updateCache(adapterIndex, id)) {
                    (secondary as SourceEventDispatcher).error(
                        loadEventInfo,
                        copyWithRange(mediaLoadData),
                        errorInfo,
                        canceled
                    )
                }
            }

            else -> {
                if (updateSelection(adapterIndex, id)) {
                    (secondary as SourceEventDispatcher).error(loadEventInfo, mediaLoadData, errorInfo, canceled)
                }
            }
        }
    }

    // The range is passed through unchanged, so the copy below is never built.
    fun copyWithRange(mediaLoadData: MediaLoadData?): MediaLoadData {
        // The !! throws NullPointerException for null load data, so the kind 3 callbacks require
        // non-null mediaLoadData while the other kinds pass it through unchecked.
        val startTime: Long = mediaLoadData!!.startTime
        val endTime: Long = mediaLoadData.endTime
        if (startTime == startTime && endTime == endTime) {
            return mediaLoadData
        }
        return MediaLoadData(
            mediaLoadData.dataType,
            mediaLoadData.trackType,
            mediaLoadData.format,
            mediaLoadData.selectionReason,
            mediaLoadData.selectionData,
            startTime,
            endTime
        )
    }

    /**
     * Both checks go through require and throw IllegalArgumentException. For example, "GET" or
     * "DELETE" is stored in secondary, while "POST" or an empty string is rejected and the
     * previous method stays.
     */
    fun setMethod(method: String) {
        require(method.isNotEmpty()) { "method.isEmpty() == true" }
        require(!(method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "QUERY" || method == "REPORT")) { "method $method must have a request body." }
        secondary = method
    }

    // Runs the initial read once, guarded by the mutex, and completes the job afterwards.
    suspend fun awaitReady() {
        val job = secondary as CompletableJob
        // Fast path: once the job has left the Incomplete state, the mutex is never taken.
        if (JobSupport.STATE.get(job) !is Incomplete) {
            return
        }
        val mutex = primary as Mutex
        mutex.lock()
        try {
            // The state is checked again under the lock. A caller that waited on the mutex while
            // another caller finished the read then does not read the initial data a second time.
            if (JobSupport.STATE.get(secondary as CompletableJob) is Incomplete) {
                // If the read throws, complete is skipped and the job stays incomplete, so a later
                // call retries; the finally block still releases the mutex.
                readInitialData()
                (secondary as CompletableJob).complete(Unit)
            }
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Returns null for no usable endpoints and the only one for a single endpoint. Otherwise it
     * keeps the endpoints tied at the best priority and picks one at random in proportion to
     * weight. The pick is cached under a signature of (location, weight) pairs, so the same tied
     * set returns the same endpoint for as long as the map in tertiary keeps that entry.
     */
    fun chooseWeighted(list: List<*>): Endpoint? {
        val cache: HashMap<Any?, Endpoint?> = tertiary as HashMap<Any?, Endpoint?>
        val recentGroups: ArrayList<Endpoint> = filterRecent(list)
        if (recentGroups.size < 2) {
            return Lists.firstOrDefault(recentGroups, null) as Endpoint?
        }
        // After sorting with IndexedComparator(1), the code treats the first entry's priority as
        // the best one and expects all endpoints sharing it to come first.
        Collections.sort(recentGroups, IndexedComparator(1))
        val signature: ArrayList<Pair<Any?, Int>> = ArrayList<Pair<Any?, Int>>()
        var index: Int = 0
        val bestPriority: Int = recentGroups.get(0).priority
        var i: Int = 0
        // Collects signature pairs while the priority matches the first endpoint's. At the first
        // different priority, a lone top endpoint is returned at once without random choice or
        // caching.
        while (i < recentGroups.size) {
            val g: Endpoint = recentGroups.get(i)
            if (bestPriority == g.priority) {
                signature.add(Pair(g.location, Integer.valueOf(g.weight)))
                i++
                continue
            }
            if (signature.size == 1) {
                return recentGroups.get(0)
            }
            break
        }
        val cached: Endpoint? = cache.get(signature)
        if (cached == null) {
            // This sublist holds exactly the endpoints whose pairs went into the signature,
            // because the loop only stops at the first priority change.
            val tied: List<Endpoint> = recentGroups.subList(0, signature.size)
            var total: Int = 0
            var n: Int = 0
            while (n < tied.size) {
                total += tied.get(n).weight
                n++
            }
            // Requires the tied weights to sum to a positive value, since Random.nextInt rejects a
            // bound of zero or less. With weights 1 and 3, total is 4: pick 0 selects the first
            // endpoint, and picks 1 to 3 select the second.
            val pick: Int = (extra as Random).nextInt(total)
            var cumulative: Int = 0
            var chosen: Endpoint
            while (true) {
                // Falls back to the last tied endpoint if the running sum never exceeds the pick.
                if (index >= tied.size) {
                    chosen = Lists.last(tied) as Endpoint
                    break
                }
                chosen = tied.get(index)
                cumulative += chosen.weight
                if (pick < cumulative) {
                    break
                }
                index++
            }
            // The key is the signature list itself, so a later call with an equal list of pairs
            // finds this entry.
            cache.put(signature, chosen)
            return chosen
        }
        return cached
    }

    /**
     * Encodes the message with the codec in tertiary and sends it on the channel named in
     * secondary through the messenger in primary. A reply adapter is attached only when cb is
     * given.
     */
    fun sendMessage(message: Any?, cb: Reply?) {
        (primary as Messenger).send(secondary as String, (tertiary as Codec).encode(message),
            if (cb == null) null else ReplyAdapter(
                this,
                cb,
                0
            )
        )
    }

    /**
     * Passing null clears the handler for the channel. When extra holds a TaskQueue, the handler
     * is registered on that queue instead of through plain setHandler.
     */
    fun registerListener(listener: MessageHandler?) {
        val messenger: Messenger = primary as Messenger
        val channel: String = secondary as String
        val queue: TaskQueue? = extra as TaskQueue?
        if (queue != null) {
            messenger.setHandlerOnQueue(
                channel,
                if (listener != null) HandlerAdapter(this, listener, 22, false) else null,
                queue
            )
            return
        }
        messenger.setHandler(channel, if (listener != null) HandlerAdapter(this, listener, 22, false) else null)
    }

    /**
     * Records a fixed marker string in secondary, the message in tertiary and the database object
     * in extra.
     */
    override fun onSqliteError(db: Any?, msg: String?) {
        secondary = "sqlite_error"
        tertiary = msg
        extra = db
    }

    /**
     * Resolves the pending zoom future only when a capture result reports the same crop region
     * that setZoomRatio stored in extra. Both slots are then cleared, so later results do nothing.
     */
    override fun onCaptureCompleted(result: TotalCaptureResult) {
        if (tertiary as Completer? != null) {
            val request: CaptureRequest? = result.request
            val cropRegion: Rect? =
                if (request == null) null else request.get(CaptureRequest.SCALER_CROP_REGION)
            val pendingRegion = extra as Rect?
            if (pendingRegion != null && pendingRegion == cropRegion) {
                (tertiary as Completer).set(null)
                tertiary = null
                extra = null
            }
        }
    }

    /**
     * With no zoom set yet, secondary is null and the request keeps its default crop.
     */
    override fun applyCropRegion(builder: OptionsBuilder) {
        val crop = secondary as Rect?
        if (crop != null) {
            builder.setOption(
                CaptureRequest.SCALER_CROP_REGION,
                crop,
                OptionPriority.REQUIRED
            )
        }
    }

    /**
     * Centers a crop of the active sensor array shrunk by the ratio. For example, a 4000x3000
     * array at ratio 2 gives a 2000x1500 crop at origin (1000, 750), which is Rect(1000, 750,
     * 3000, 2250). Float values are truncated to int.
     */
    override fun setZoomRatio(zoomRatio: Float, zoomRatioFuture: Completer?) {
        val sensorRect: Rect =
            (primary as CharacteristicsCompat)
                .get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
        val cropWidth: Float = sensorRect.width() / zoomRatio
        val cropHeight: Float = sensorRect.height() / zoomRatio
        val cropX: Float = (sensorRect.width() - cropWidth) / 2.0f
        val cropY: Float = (sensorRect.height() - cropHeight) / 2.0f
        secondary = Rect(
            cropX.toInt(),
            cropY.toInt(),
            (cropX + cropWidth).toInt(),
            (cropY + cropHeight).toInt()
        )
        val previousFuture = tertiary as Completer?
        if (previousFuture != null) {
            // Only one zoom future is pending at a time; the earlier one fails with
            // CanceledException before the new one takes its place.
            previousFuture.setException(CanceledException("There is a new zoomRatio being set"))
        }
        // This Rect is what onCaptureCompleted compares results against before it resolves
        // zoomRatioFuture.
        extra = secondary as Rect
        tertiary = zoomRatioFuture
    }

    override fun notifyCompleted(
        adapterIndex: Int,
        id: PeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        when (kind) {
            3 -> {
                if (updateCache(adapterIndex, id)) {
                    (secondary as SourceEventDispatcher).completed(loadEventInfo, copyWithRange(mediaLoadData))
                }
            }

            else -> {
                if (updateSelection(adapterIndex, id)) {
                    (secondary as SourceEventDispatcher).completed(loadEventInfo, mediaLoadData)
                }
            }
        }
    }

    /**
     * Before any zoom is set, or after reset, the crop is the full active array.
     */
    override fun getCropRegion(): Rect {
        val crop = secondary as Rect?
        if (crop != null) {
            return crop
        }
        return (primary as CharacteristicsCompat).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
    }

    /**
     * A missing characteristic gives 1, and values below 1 are raised to 1, so this never falls
     * below getMinZoom.
     */
    override fun getMaxZoom(): Float {
        val maxZoom =
            (primary as CharacteristicsCompat).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
                ?: return 1f

        return if (maxZoom < 1f) 1f else maxZoom
    }

    /**
     * Resolves each of the four providers on every call and constructs a new WorkInitializer from
     * the results.
     */
    override fun get(): Any {
        val executor = (primary as Provider).get() as Executor
        val eventStore = (secondary as Provider).get() as EventStore
        val scheduler = (tertiary as ComponentProvider).get() as WorkScheduler
        val guard = (extra as Provider).get() as SynchronizationGuard
        return WorkInitializer(executor, eventStore, scheduler, guard)
    }

    override fun getMinZoom(): Float {
        return 1f
    }

    /**
     * Clears the crop and the Rect awaiting confirmation, and fails any waiting zoom future, so no
     * later capture result can resolve it.
     */
    override fun reset() {
        extra = null
        secondary = null
        val zoomRatioFuture = tertiary as Completer?
        if (zoomRatioFuture != null) {
            zoomRatioFuture.setException(CanceledException("Camera is not active."))
            tertiary = null
        }
    }

    // Drops endpoints whose location or priority is still excluded.
    fun filterRecent(list: List<*>): ArrayList<Endpoint> {
        val now: Long = SystemClock.elapsedRealtime()
        val excludedLocations = primary as HashMap<Any?, Long>
        // Purging happens first, so an exclusion whose time is at or before now no longer filters
        // anything. For example, an entry stored with time 1000 stops applying once
        // elapsedRealtime reaches 1000.
        removeExpired(now, excludedLocations)
        val excludedPriorities = secondary as HashMap<Any?, Long>
        removeExpired(now, excludedPriorities)
        val result = ArrayList<Endpoint>()
        for (i in 0 until list.size) {
            val endpoint = list.get(i) as Endpoint
            if (!excludedLocations.containsKey(endpoint.location) && !excludedPriorities.containsKey(endpoint.priority)) {
                result.add(endpoint)
            }
        }
        return result
    }

    /**
     * Returns null when primary holds no text. Otherwise it adds the per-attribute spans, then a
     * URL span and a locale span over the whole text when extra and tertiary are non-empty. All
     * spans use flags 0.
     */
    fun buildSpannableString(): SpannableString? {
        if (primary as String? == null) {
            return null
        }
        val string = SpannableString(primary as String)
        val attributes = secondary as List<n_2>?
        if (attributes != null) {
            for (attribute in attributes) {
                // Ordinal 0 adds a verbatim TtsSpan, ordinal 1 adds a LocaleSpan for the attribute
                // cast to l_2, and any other ordinal adds nothing.
                val ordinal: Int = attribute.c.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        continue
                    }
                    val locale = Locale.forLanguageTag((attribute as l_2).d)
                    string.setSpan(LocaleSpan(locale), attribute.a, attribute.b, 0)
                    continue
                }
                string.setSpan(
                    TtsSpan.Builder<TtsSpan.Builder<*>>("android.type.verbatim").build(),
                    attribute.a,
                    attribute.b,
                    0
                )
            }
        }
        val url = extra as String?
        if (url != null && !url.isEmpty()) {
            string.setSpan(URLSpan(extra as String), 0, (primary as String).length, 0)
        }
        val language = tertiary as String?
        if (language != null && !language.isEmpty()) {
            val locale = Locale.forLanguageTag(tertiary as String)
            string.setSpan(LocaleSpan(locale), 0, (primary as String).length, 0)
        }
        return string
    }

    override fun notifyDataSent(
        adapterIndex: Int,
        id: PeriodId?,
        mediaLoadData: MediaLoadData?
    ) {
        // Uses the same routing as notifyError: kind 3 through updateCache with copyWithRange, any
        // other kind through updateSelection.
        when (kind) {
            3 -> {
                if (updateCache(adapterIndex, id)) {
                    (secondary as SourceEventDispatcher).dataSent(copyWithRange(mediaLoadData))
                }
            }

            else -> {
                if (updateSelection(adapterIndex, id)) {
                    (secondary as SourceEventDispatcher).dataSent(mediaLoadData)
                }
            }
        }
    }

    /**
     * Must run on the main thread. Each surface is closed, and its reader is released through a
     * ReleaseTask only after that surface's termination future finishes, on the main executor. The
     * postview surface gets a ReleaseTask with no reader, and the secondary surface is handled
     * only when more than one output format was set up.
     */
    fun initialize() {
        Threads.checkMainThread()
        val captureNode = secondary as CaptureNode
        Threads.checkMainThread()
        val input = (captureNode.input as CaptureInput?)!!
        val reader = captureNode.reader!!
        val secondaryReader = captureNode.secondaryReader
        val surface = input.surface!!
        surface.close()
        val closedSurface = input.surface!!
        // The release is attached to the termination future rather than run right after close, so
        // it waits until that future completes.
        FutureChain.from(closedSurface.terminationFuture)
            .addListener(ReleaseTask(reader, 0), ExecutorsCompat.mainThreadExecutor())
        val postviewSurface = input.postviewSurface
        if (postviewSurface != null) {
            postviewSurface.close()
            FutureChain.from(input.postviewSurface!!.terminationFuture)
                .addListener(ReleaseTask(null, 1), ExecutorsCompat.mainThreadExecutor())
        }
        if (input.outputFormats.size > 1) {
            val secondarySurface = input.secondarySurface
            if (secondarySurface != null) {
                secondarySurface.close()
                FutureChain.from(input.secondarySurface!!.terminationFuture)
                    .addListener(ReleaseTask(secondaryReader, 2), ExecutorsCompat.mainThreadExecutor())
            }
        }
    }

    override fun notifyDataReceived(
        adapterIndex: Int,
        id: PeriodId?,
        mediaLoadData: MediaLoadData?
    ) {
        // Same routing as the other load callbacks.
        when (kind) {
            3 -> {
                if (updateCache(adapterIndex, id)) {
                    (secondary as SourceEventDispatcher).dataReceived(copyWithRange(mediaLoadData))
                }
            }

            else -> {
                if (updateSelection(adapterIndex, id)) {
                    (secondary as SourceEventDispatcher).dataReceived(mediaLoadData)
                }
            }
        }
    }

    // Reads the first state, running the init tasks under the coordinator lock when there are any.
    suspend fun readInitialData() {
        val store = extra as StoreImpl
        val state: State
        val initTasks = tertiary as List<*>?
        if (initTasks != null && !initTasks.isEmpty()) {
            // With a non-empty init task list, the read runs inside the coordinator's lock through
            // InitTasksBlock. Otherwise readData is called directly with false, and either result
            // is then pushed into the store's cache.
            state = store.getCoordinator().lock(InitTasksBlock(store, this, null)) as State
        } else {
            state = StoreImpl.readData(store, false) as State
        }
        (extra as StoreImpl).cache.update(state)
    }

    override fun setOwner(owner: Any?) {
        primary = owner
    }

    /**
     * Creates the pool at most once under the instance lock. It has zero core threads, no
     * practical thread limit, a 60-second idle timeout and a SynchronousQueue, so a task submitted
     * while no thread is idle gets a new thread.
     */
    fun getExecutor(): ExecutorService {
        synchronized(this) {
            if (primary as ThreadPoolExecutor? == null) {
                val unit = TimeUnit.SECONDS
                val queue = SynchronousQueue<Runnable>()
                val name = Internal.clientName + " Dispatcher"
                val threadFactory = NamedThreadFactory(name, false)
                primary = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadFactory)
            }
            return (primary as ThreadPoolExecutor?)!!
        }
    }

    /**
     * Valid only for kind 12, where extra holds the SocketSink built from this instance.
     */
    override fun getConnection(): Sink {
        return extra as SocketSink
    }

    override fun notifyCanceled(
        adapterIndex: Int,
        id: PeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        // Same routing as the other load callbacks.
        when (kind) {
            3 -> {
                if (updateCache(adapterIndex, id)) {
                    (secondary as SourceEventDispatcher).canceled(loadEventInfo, copyWithRange(mediaLoadData))
                }
            }

            else -> {
                if (updateSelection(adapterIndex, id)) {
                    (secondary as SourceEventDispatcher).canceled(loadEventInfo, mediaLoadData)
                }
            }
        }
    }

    /**
     * The shutdown state is read before the lock is taken. getExecutor creates the pool if it is
     * missing, so this check always has a pool to ask.
     */
    fun finish(call: Call) {
        val timeZone: TimeZone = Internal.timeZone
        val shutDown: Boolean = (getExecutor() as ThreadPoolExecutor).isShutdown
        val batch: CallBatch = synchronized(this) {
            // The call must be in the in-flight deque in extra; otherwise IllegalStateException is
            // thrown before anything else changes.
            if (!(extra as ArrayDeque<Any?>).remove(call)) {
                throw IllegalStateException("Call wasn't in-flight!")
            }
            if (shutDown || (tertiary as ArrayDeque<Any?>).isEmpty()) {
                (extra as ArrayDeque<Any?>).isEmpty()
            }
            // When the pool is shut down, every entry in the ready deque in secondary is moved
            // into the batch and the deque is emptied.
            if (shutDown) {
                val list = Iterables.toList(secondary as ArrayDeque<Any?>)
                (secondary as ArrayDeque<Any?>).clear()
                CallBatch(list)
            } else {
                val list = ArrayList<Any?>()
                val iterator = (secondary as ArrayDeque<Any?>).iterator()
                if (iterator.hasNext()) {
                    if (iterator.next() != null) {
                        throw ClassCastException()
                    }
                    if ((tertiary as ArrayDeque<Any?>).size < 64) {
                        throw NullPointerException()
                    }
                }
                CallBatch(list)
            }
        }
        if (batch.calls.size > 0) {
            if (batch.calls.get(0) != null) {
                throw ClassCastException()
            }
            if (shutDown) {
                throw NullPointerException()
            }
            getExecutor()
            throw NullPointerException()
        }
    }

    override fun toString(): String {
        // For kind 12 this shows the wrapped socket's text; every other kind uses the default
        // object text.
        when (kind) {
            12 -> {
                return (primary as Socket).toString()
            }

            else -> return super.toString()
        }
    }

    /**
     * Valid only for kind 12, where tertiary holds the SocketSource built from this instance.
     */
    override fun getSource(): Source {
        return tertiary as SocketSource
    }

    /**
     * mapLibraryName adds the platform's prefix and suffix, for example libflutter.so on Android.
     * The file sits in the app's private lib directory, which getDir creates when missing.
     */
    fun getLibraryFile(context: Context): File {
        val libraryName: String = System.mapLibraryName("flutter")
        return File(context.getDir("lib", Context.MODE_PRIVATE), libraryName)
    }

    /**
     * Name and value are validated before the list changes, so a rejected header leaves existing
     * values intact. Earlier values for the name are removed, leaving only this one.
     */
    fun setHeader(name: String, value: String) {
        val headers = tertiary as EntryList
        HeaderChecks.checkName(name)
        HeaderChecks.checkValue(value, name)
        headers.removeAll(name)
        HeaderChecks.addHeader(headers, name, value)
    }

    fun log(msg: String, vararg args: Any?) {
        // Formatting uses Locale.US, so digits and separators don't follow the device locale. It
        // runs before the sink check, so a bad format string throws even with no sink set.
        val formatted: String =
            java.lang.String.format(Locale.US, msg, *args)
        if ((extra as LogSink?) != null) {
            FlutterJNI.a(formatted)
        }
    }

    /**
     * Finds the holder's period with the same sequence number and rewrites the id's uid as a pair
     * of the holder's uid and the original uid. The window index is shifted by the holder's first
     * window index; for example, adapterIndex 2 with firstWindowIndex 5 gives 7. Returns false,
     * dropping the event, when no period matches.
     */
    fun updateSelection(
        adapterIndex: Int,
        id: PeriodId?
    ): Boolean {
        val sourceList: SourceList = extra as SourceList
        val selection: SourceHolder = primary as SourceHolder
        var resolvedId: PeriodId? = null
        if (id != null) {
            var i = 0
            while (i < selection.periodIds.size) {
                val candidate: PeriodId = selection.periodIds.get(i) as PeriodId
                if (candidate.sequenceNumber == id.sequenceNumber) {
                    val uid = id.uid
                    resolvedId = id.copyWithUid(Pair.create(selection.uid, uid))
                    break
                }
                i++
            }
            if (resolvedId == null) {
                return false
            }
        }
        val newIndex: Int = adapterIndex + selection.firstWindowIndex
        val eventDispatcher = secondary as SourceEventDispatcher
        // A new dispatcher is built from the source list's current listeners only when the index
        // or period changed.
        if (eventDispatcher.windowIndex != newIndex || !Util.areEqual(
                eventDispatcher.periodId,
                resolvedId
            )
        ) {
            val current: SourceEventDispatcher = sourceList.eventDispatcher
            secondary =
                SourceEventDispatcher(
                    current.listeners,
                    newIndex,
                    resolvedId,
                    0L
                )
        }
        val drmDispatcher = tertiary as DrmEventDispatcher
        // The DRM dispatcher is kept as is when it already targets the same window and period.
        if (drmDispatcher.windowIndex == newIndex && Util.areEqual(drmDispatcher.periodId, resolvedId)) {
            return true
        }
        val currentDrm: DrmEventDispatcher = sourceList.drmDispatcher
        tertiary =
            DrmEventDispatcher(
                currentDrm.listeners as CopyOnWriteArrayList<*>,
                newIndex,
                resolvedId
            )
        return true
    }

    override fun notifyMediaChanged(
        adapterIndex: Int,
        id: PeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        // Same routing as the other load callbacks.
        when (kind) {
            3 -> {
                if (updateCache(adapterIndex, id)) {
                    (secondary as SourceEventDispatcher).mediaChanged(loadEventInfo, copyWithRange(mediaLoadData))
                }
            }

            else -> {
                if (updateSelection(adapterIndex, id)) {
                    (secondary as SourceEventDispatcher).mediaChanged(loadEventInfo, mediaLoadData)
                }
            }
        }
    }

    /**
     * Generic constructor that stores the four slots exactly as given with the chosen kind,
     * without any role-specific setup.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
    }

    /**
     * Unlike MultiHolder(6), this leaves all slots null, so setHeader and setMethod need their
     * slots filled first.
     */
    constructor(z: Boolean) {
        kind = 6
    }

    /**
     * When the scope's context has a Job, that job's completion triggers the callback through a
     * CompletionHandler tied to this instance. Without a Job, nothing is registered.
     */
    constructor(scope: Scope, onComplete: CompletionCallback, consumer: MessageConsumer) {
        kind = 15
        primary = scope
        secondary = consumer
        tertiary = ChannelFactory.create(Int.MAX_VALUE, null, 6)
        extra = Counter()
        val job = scope.getContext().get(JobKey.KEY) as Job?
        if (job != null) {
            job.invokeOnCompletion(CompletionHandler(onComplete, this))
        }
    }

    constructor(i: Int) {
        kind = i
        // Kind 6 starts with "GET", an empty header list and an empty list in extra. Kind 7 sets
        // up the two exclusion maps, the pick cache and a Random for chooseWeighted. Kind 10 sets
        // up a set, receiver and installer. Every other kind gets three empty deques, which finish
        // expects.
        when (i) {
            6 -> {
                extra = EmptyList.INSTANCE
                secondary = "GET"
                tertiary = EntryList()
            }

            7 -> {
                val random = Random()
                tertiary = HashMap<Any?, Any?>()
                extra = random
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }

            10 -> {
                val receiver = RtspReceiver(10)
                val installer = LibraryInstaller()
                primary = HashSet<Any?>()
                secondary = receiver
                tertiary = installer
            }

            else -> {
                secondary = ArrayDeque<Any?>()
                tertiary = ArrayDeque<Any?>()
                extra = ArrayDeque<Any?>()
            }
        }
    }

    @Throws(IOException::class)
    constructor(socket: Socket) {
        kind = 12
        primary = socket
        secondary = AtomicInteger()
        tertiary = SocketSource(this)
        extra = SocketSink(this)
    }

    /**
     * Starts with no crop, no waiting Rect and no future, so getCropRegion falls back to the full
     * active array.
     */
    constructor(characteristics: CharacteristicsCompat) {
        kind = 16
        secondary = null
        extra = null
        primary = characteristics
    }

    /**
     * Stores the four collaborators under kind 20 without further setup.
     */
    constructor(
        cameraRepository: CameraRepository,
        cameraCoordinator: CameraCoordinator,
        useCaseConfigFactory: UseCaseConfigFactory,
        streamSpecsCalculator: StreamSpecsCalculator
    ) {
        kind = 20
        primary = cameraRepository
        secondary = cameraCoordinator
        tertiary = useCaseConfigFactory
        extra = streamSpecsCalculator
    }

    // Fills the codepoint table and the lookup tree from the font's metadata.
    constructor(typeface: Typeface, metadataList: MetadataList) {
        kind = 18
        extra = typeface
        primary = metadataList
        tertiary = EmojiNode(1024)
        val listOffset = metadataList.offset(6)
        val length: Int
        if (listOffset != 0) {
            val position = listOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(position) + position
            length = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            length = 0
        }
        // Two chars are reserved per entry because Character.toChars writes a supplementary
        // codepoint as a surrogate pair; a BMP codepoint fills only the first slot.
        secondary = CharArray(length * 2)
        val countOffset = metadataList.offset(6)
        val count: Int
        if (countOffset != 0) {
            val position = countOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(position) + position
            count = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            count = 0
        }
        // Each entry writes its codepoint at index*2 in the char table and is then added to the
        // lookup tree rooted in tertiary.
        for (index in 0 until count) {
            val emoji = EmojiMetadata(this, index)
            val item = emoji.getItem()
            val idOffset = item.offset(4)
            Character.toChars(
                if (idOffset != 0) (item.buffer as ByteBuffer).getInt(idOffset + item.position) else 0,
                secondary as CharArray,
                index * 2
            )
            val lengthItem = emoji.getItem()
            val codepointsOffset = lengthItem.offset(16)
            val codepointsLength: Int
            if (codepointsOffset != 0) {
                val position = codepointsOffset + lengthItem.position
                val vectorStart = (lengthItem.buffer as ByteBuffer).getInt(position) + position
                codepointsLength = (lengthItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            // An entry with no codepoints fails here with IllegalArgumentException, before
            // anything is added to the tree.
            Preconditions.checkArgument("invalid metadata codepoint length", codepointsLength > 0)
            val root = tertiary as EmojiNode
            val endItem = emoji.getItem()
            val endOffset = endItem.offset(16)
            val endLength: Int
            if (endOffset != 0) {
                val position = endOffset + endItem.position
                val vectorStart = (endItem.buffer as ByteBuffer).getInt(position) + position
                endLength = (endItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                endLength = 0
            }
            // The entry is placed under the range from 0 to its codepoint count minus one.
            root.put(emoji, 0, endLength - 1)
        }
    }

    /**
     * Must run on the main thread. The config must carry an option unpacker, or
     * IllegalStateException names the target, with config.toString() used when no target name is
     * set.
     */
    constructor(config: CaptureConfig, size: Size, characteristics: CameraCharacteristics, isVirtualCamera: Boolean) {
        kind = 0
        Threads.checkMainThread()
        primary = config
        val unpacker = config.retrieveOption(UseCaseConfigKeys.CAPTURE_UNPACKER, null) as OptionUnpacker?
        if (unpacker == null) {
            val fallbackName = config.toString()
            val message = "Implementation is missing option unpacker for " +
                config.retrieveOption(TargetKeys.TARGET_NAME, fallbackName) as String
            throw IllegalStateException(message)
        }
        val sessionBuilder = ProxyHolder()
        unpacker.unpack(config, sessionBuilder)
        sessionBuilder.build()
        val captureNode = CaptureNode(2, false)
        secondary = captureNode
        val ioExecutor = ExecutorsCompat.ioExecutor()
        val executor = (config.retrieveOption(IoKeys.IO_EXECUTOR, ioExecutor) as Executor?)!!
        val quirks = DeviceQuirks.QUIRKS
        val parts = PipelineParts()
        // On devices with LowMemoryQuirk, the IO executor is wrapped in a SequentialExecutor;
        // otherwise it is used directly.
        if (DeviceQuirks.QUIRKS.get(LowMemoryQuirk::class.java) != null) {
            parts.executor = SequentialExecutor(executor)
        } else {
            parts.executor = executor
        }
        parts.quirks = quirks
        parts.hasJpegQuirk = quirks.contains(IncorrectJpegMetadataQuirk::class.java)
        tertiary = parts
        val formats = ArrayList<Int>()
        // Simultaneous capture asks for RAW_SENSOR and JPEG, which makes two formats and therefore
        // a secondary reader. Otherwise exactly one format is chosen: the buffer format if set,
        // else JPEG_R or RAW_SENSOR when requested as the output format, else JPEG.
        if ((config.retrieveOption(ImageCaptureKeys.SIMULTANEOUS_CAPTURE, Integer.valueOf(0)) as Int) != 0) {
            formats.add(Integer.valueOf(ImageFormat.RAW_SENSOR))
            formats.add(Integer.valueOf(ImageFormat.JPEG))
        } else {
            val bufferFormat = config.retrieveOption(CaptureConfig.BUFFER_FORMAT, null) as Int?
            val format: Int
            if (bufferFormat != null) {
                format = bufferFormat
            } else {
                val outputFormat = config.retrieveOption(ImageCaptureKeys.OUTPUT_FORMAT, null) as Int?
                format = if (outputFormat != null && outputFormat == ImageFormat.JPEG_R) ImageFormat.JPEG_R
                else if (outputFormat != null && outputFormat == ImageFormat.RAW_SENSOR) ImageFormat.RAW_SENSOR else ImageFormat.JPEG
            }
            formats.add(Integer.valueOf(format))
        }
        val inputFormat = config.getInputFormat()
        if (config.retrieveOption(CaptureConfig.READER_PROVIDER, null) != null) {
            throw ClassCastException()
        }
        val requestEdge = Edge()
        val errorEdge = Edge()
        val input = CaptureInput(size, inputFormat, formats, isVirtualCamera, requestEdge, errorEdge)
        extra = input
        // The node can be set up only once; a node that already has an input or reader fails this
        // check.
        Preconditions.checkState(
            "CaptureNode does not support recreation yet.",
            captureNode.input as CaptureInput? == null && captureNode.reader == null
        )
        captureNode.input = input
        val imageCallback = ImageCallback(captureNode, 0)
        val hasSecondary = formats.size > 1
        val reader: ImageReaderProxy
        var secondaryReader: ImageReaderImpl?
        val requestConsumer: RequestConsumer
        if (!isVirtualCamera) {
            // With two formats, separate JPEG and RAW_SENSOR readers are created and both feed the
            // same image callback. With one format, a single reader uses the input format.
            if (hasSecondary) {
                val width = size.width
                val height = size.height
                val mainReader = ImageReaderImpl(width, height, ImageFormat.JPEG, 4)
                reader = mainReader
                Wiring.connect(imageCallback, mainReader.callbacks)
                val width1 = size.width
                val height1 = size.height
                secondaryReader = ImageReaderImpl(width1, height1, ImageFormat.RAW_SENSOR, 4)
                Wiring.connect(imageCallback, secondaryReader.callbacks)
            } else {
                val width = size.width
                val height = size.height
                val mainReader = ImageReaderImpl(width, height, inputFormat, 4)
                reader = mainReader
                Wiring.connect(imageCallback, mainReader.callbacks)
                secondaryReader = null
            }
            requestConsumer = RequestConsumer(captureNode, 0)
        } else {
            val created = ReaderFactory.newInstance(size.width, size.height, inputFormat, 4)
            reader = ReaderAdapter(created, 2)
            requestConsumer = RequestConsumer(captureNode, 1)
            secondaryReader = null
        }
        val surface = reader.getSurface()!!
        // The input surface can be assigned once; the wrapped surface carries the capture size and
        // input format.
        Preconditions.checkState("The surface is already set.", input.surface == null)
        input.surface = ImmediateSurface(surface, size, inputFormat)
        captureNode.reader = ProxyHolder(reader)
        reader.setOnImageAvailableListener(ImageListener(captureNode, 1), ExecutorsCompat.mainThreadExecutor())
        if (hasSecondary && secondaryReader != null) {
            val secondarySurface = secondaryReader.getSurface()
            Preconditions.checkState("The secondary surface is already set.", input.secondarySurface == null)
            input.secondarySurface = ImmediateSurface(secondarySurface, size, inputFormat)
            captureNode.secondaryReader = ProxyHolder(secondaryReader)
            secondaryReader.setOnImageAvailableListener(ImageListener(captureNode, 1), ExecutorsCompat.mainThreadExecutor())
        }
        // Requests arriving on requestEdge go to the chosen consumer, and errors on errorEdge go
        // to an ErrorConsumer on the same node.
        requestEdge.consumer = requestConsumer
        errorEdge.consumer = ErrorConsumer(captureNode, 0)
        val quirk = (parts.quirks as EntryList)
            .get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    /**
     * The dispatchers start at window 0 with no period; updateCache replaces them once an event
     * names a different window or period.
     */
    constructor(source: BaseMediaSource, uid: Any?) {
        kind = 3
        extra = source
        secondary = source.createEventDispatcher(null)
        val drmDispatcher: DrmEventDispatcher = source.drmDispatcher
        tertiary = DrmEventDispatcher(drmDispatcher.listeners as CopyOnWriteArrayList<*>, 0, null)
        primary = uid
    }

    /**
     * The job starts incomplete, so the first awaitReady call runs readInitialData under the
     * mutex.
     */
    constructor(store: StoreImpl, initTasks: List<*>) {
        kind = 14
        extra = store
        primary = Mutex()
        val job: JobSupport = CompletableJob(true)
        job.initParentJob(null)
        secondary = job
        tertiary = Iterables.toList(initTasks)
    }

    /**
     * Starts with the source list's own dispatchers; updateSelection swaps in per-window copies
     * when the index or period differs.
     */
    constructor(sourceList: SourceList, holder: SourceHolder) {
        kind = 17
        extra = sourceList
        secondary = sourceList.eventDispatcher
        tertiary = sourceList.drmDispatcher
        primary = holder
    }

    /**
     * Stores the text, values, detail and command as given.
     */
    constructor(text: String?, values: Array<String>?, detail: String?, command: SqlCommand?) {
        kind = 8
        primary = text
        secondary = values
        extra = detail
        tertiary = command
    }

    /**
     * Both new arrays are sized to the track group count and start all false.
     */
    constructor(trackGroups: TrackGroups, flags: BooleanArray) {
        kind = 4
        primary = trackGroups
        secondary = flags
        val length = trackGroups.length
        tertiary = BooleanArray(length)
        extra = BooleanArray(length)
    }

    companion object {
        @JvmStatic
        fun removeExpired(now: Long, map: HashMap<Any?, Long>) {
            val expired = ArrayList<Any?>()
            for (entry in map.entries) {
                if (entry.value <= now) {
                    expired.add(entry.key)
                }
            }
            for (i in 0 until expired.size) {
                map.remove(expired.get(i))
            }
        }
    }
}
