/*
 * Exercises DelegatingAdapter, a class with one constructor per wrapped kind of object. The tests
 * wrap it around quirk sets, a component, a list, frame geometry, a barcode parcel, a window
 * manager, a time-offset load, a value store, a config and a surface resource. Most cases check
 * that the wrapper reads through to its delegate at call time, converts parcel data into value
 * objects, or forwards callbacks. Side effects are collected in calls, and log output is read from
 * ShadowLog.
 */
package camera

import android.graphics.*
import android.util.*
import android.view.*
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import barcodeparcel.*
import cameracore.Config
import cameracore.QuirkSet
import clock.TimeSync
import continuations.ResumeCallback
import dash.TimeOffsetRequest
import encoding.RtspMessageEncoder
import loading.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import storage.ValueStore
import streams.ValueStream
import structs.*
import surface.*

@RunWith(org.robolectric.RobolectricTestRunner::class)
class DelegatingAdapterTest {
    private val calls = mutableListOf<Any?>()
    private val p = BarcodeParcel()
    // Built before any parcel field is set; the tests fill p afterwards, so the getters must read
    // the parcel on every call.
    private val a = DelegatingAdapter(p, 0)

    /** A time-offset request whose source updates and resolution go to calls. */
    private fun timeOffset(): LoadCallback = DelegatingAdapter(object : TimeOffsetRequest({ calls += it }) {
        override fun onResolved() { calls += "resolved" }
    }, 0)

    /** The error logged with the time-offset warning. */
    private fun warning() = ShadowLog.getLogsForTag("DashMediaSource")[0].let {
        assertEquals("${Log.WARN}Failed to resolve time offset.", "${it.type}${it.msg}")
        it.throwable
    }

    @Test
    fun da8_keepsQuirkFromSet() {
        val quirk = CaptureSessionOnClosedNotCalledQuirk()
        // The quirk is picked out by type from a mixed list, and an empty set gives a null
        // delegate.
        assertSame(quirk, DelegatingAdapter(QuirkSet(listOf("other", quirk))).delegate)
        assertNull(DelegatingAdapter(QuirkSet(listOf<Any>())).delegate)
    }

    @Test
    fun da10_wrapsComponent() {
        val c = object : Component {}
        assertSame(c, (DelegatingAdapter(c).delegate as io.flutter.plugin.platform.r_2).b)
    }

    @Test
    fun da13_snapshotsList() {
        val list = DelegatingAdapter(13)
        // An empty backing list yields the shared EMPTY_LIST instance rather than a new list.
        assertSame(java.util.Collections.EMPTY_LIST, list.snapshotList())
        (list.delegate as ArrayList<Any>) += "x"
        assertEquals(listOf("x"), list.snapshotList())
        // Once the list has content, each snapshot is a separate copy of the backing list.
        assertNotSame(list.delegate, list.snapshotList())
    }

    @Test
    fun da16_actsAsFrameGeometry() {
        val crop = Rect(0, 0, 640, 480)
        val g = DelegatingAdapter(Size(640, 480), crop, 90)
        val f = FrameGeometry(Size(640, 480), Rect(crop), 90)
        // Equality is by value. f holds a copy of the crop Rect, a different rotation breaks
        // equality, and two adapters with the same values are equal.
        assertTrue(g.equals(f) && !g.equals(FrameGeometry(f.size, crop, 0)) && g == g && g == DelegatingAdapter(f.size, crop, 90))
        assertEquals(f.hashCode(), g.hashCode())
        assertEquals(f.toString(), g.toString())
    }

    @Test
    fun daB1_exposesRawFields() {
        p.apply { format = 256; valueType = 8; rawValue = "r"; displayValue = "d"; rawBytes = ByteArray(1) }
        p.cornerPoints = arrayOf()
        assertEquals(listOf(256, 8, "r", "d"), listOf(a.format, a.valueType, a.rawValue, a.displayValue))
        // Arrays are handed out as the parcel's own instances, with no copy.
        assertTrue(a.rawBytes === p.rawBytes && a.cornerPoints === p.cornerPoints)
    }

    @Test
    fun daB2_boundsCornerPoints() {
        assertNull(a.boundingBox)
        p.cornerPoints = arrayOf(Point(2, 5), Point(8, 1), Point(6, 9))
        // The box spans the minimum and maximum coordinates. The x values 2, 8, 6 give left 2 and
        // right 8, and the y values 5, 1, 9 give top 1 and bottom 9.
        assertEquals(Rect(2, 1, 8, 9), a.boundingBox)
    }

    @Test
    fun daB3_buildsSubValues() {
        // A missing sub-parcel maps to null.
        assertNull(a.email)
        p.email = EmailParcel().apply { address = "a@b.c" }
        p.url = UrlParcel().apply { url = "u" }
        p.wifi = WifiParcel().apply { encryptionType = 2 }
        assertEquals("a@b.c", a.email.address)
        // Each built value carries a fixed tag beside the copied field: 6 for the url and 13 for
        // the wifi value.
        assertEquals(listOf("u", 6), listOf(a.url.second, a.url.tag))
        assertEquals(listOf(2, 13), listOf(a.wifi.third, a.wifi.tag))
    }

    @Test
    fun daB4_buildsContactInfo() {
        val c = ContactInfoParcel().apply { organization = "ACME"; phones = arrayOf(PhoneParcel(), null) }
        p.contactInfo = c
        c.urls = arrayOf("u1")
        val parts = a.contactInfo.parts
        assertEquals(listOf(null, "ACME", null, 1, listOf<Any>(), listOf("u1"), listOf<Any>()),
            listOf(parts[0], parts[1], parts[2], (parts[3] as List<*>).size, parts[4], parts[5], parts[6]))
        c.name = PersonNameParcel().apply { last = "Doe" }
        // Setting a name turns the first part into a composite value that holds the name fields.
        assertEquals("Doe", (a.contactInfo.parts[0] as CompositeValue).parts[5])
    }

    @Test
    fun daB5_buildsCalendarEvent() {
        p.calendarEvent = CalendarEventParcel().apply {
            start = CalendarDateTimeParcel().apply { rawValue = "20240131T120000Z" }
        }
        val parts = a.calendarEvent.parts
        val s = parts[5] as RtspMessageEncoder
        assertNull(parts[6])
        // The start raw value is parsed into year, month, day and hour fields, with the trailing Z
        // marking UTC; the part with no parcel behind it stays null.
        assertEquals(listOf(2024, 1, 31, 12, true), listOf(s.year, s.month, s.day, s.hours, s.isUtc))
    }

    @Test
    fun daW_providesDefaultDisplay() {
        val wm = CTX.getSystemService(WindowManager::class.java)
        DelegatingAdapter(wm, 0).provideDisplay { calls += it }
        // The default display is passed to the consumer.
        assertEquals(Display.DEFAULT_DISPLAY, (calls[0] as Display).displayId)
    }

    @Test
    fun daT1_failedLoadNeverRetries() {
        val e = java.io.IOException("timeout")
        // The retry count passed in does not matter. A failed load gives DONT_RETRY, logs the
        // warning with the error and pushes true to the source update callback.
        assertSame(RtspLoader.DONT_RETRY, timeOffset().onLoadError(null, e, 3))
        assertSame(e, warning())
        assertEquals(listOf(true), calls)
    }

    @Test
    fun daT2_completedLoadResolvesOnlyWhenSynced() {
        timeOffset().onLoadCompleted(null, 0, 0)
        // A completion before TimeSync is initialized counts as a failure whose cause is a
        // ConcurrentModificationException.
        assertTrue(warning().cause is ConcurrentModificationException)
        TimeSync.initialized = true
        timeOffset().onLoadCompleted(null, 0, 0)
        // TimeSync.initialized is static, so it is cleared again to keep other tests unaffected.
        TimeSync.initialized = false
        // Only the synced completion resolves; the unsynced one added just the failure value.
        assertEquals(listOf(true, "resolved"), calls)
    }

    @Test
    fun daV_passesStoreThrough() {
        val data = object : ValueStream {}
        val k = object : ResumeCallback {}
        val s = DelegatingAdapter(object : ValueStore {
            override fun getData() = data
            // The store answers update by calling the function with old and with the same
            // continuation it received.
            override fun update(t: functions.SuspendFunction, k: ResumeCallback) = t.invoke("old", k)
        }, 0)
        assertSame(data, s.data)
        // The result shows the adapter passes both the function and k through to the store
        // unchanged.
        assertEquals("old+true", s.update({ v, c -> "$v+${c === k}" }, k))
    }

    @Test
    fun daC_returnsConfig() {
        val cfg = object : Config {}
        assertSame(cfg, DelegatingAdapter(cfg, 0).config)
    }

    @Test
    fun daS_closesOnError() {
        DelegatingAdapter(SurfaceResource { calls += "closed" }, 0).onError(null)
        // An error reported on the surface resource closes it.
        assertEquals(listOf("closed"), calls)
    }

    @Test
    fun daN_emptyCallbacksDoNothing() {
        a.prepare()
        a.onResult("x")
        (a as LoadCallback).onLoadCanceled(null, 0, 0, true)
        // The no-op callbacks throw nothing and leave the delegate in place.
        assertSame(p, a.delegate)
    }
}
