/*
 * Holds the shared camera test fixtures and tests CameraManagerApi28. The Cameras shadow replaces
 * the platform camera service, so tests can make characteristic reads throw and can set the
 * concurrent id sets. Both of these are top-level vars, reset together with SDK_INT by
 * resetCameras in the @After of each test class that installs the shadow. The tests check that the
 * shutter-sound failure is recognised only at SDK 28 and wrapped in CameraException, that opening
 * delivers through the given executor, and that availability events stop reaching a removed
 * callback.
 */
package camera

import android.hardware.camera2.*
import android.os.Build
import io.flutter.plugin.platform.r_2
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.*
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers

val CTX get() = RuntimeEnvironment.getApplication()
/**
 * Global so the shadow, which Robolectric creates, can see what the test set; null means reads
 * succeed.
 */
var readError: RuntimeException? = null
var concurrentIds = setOf<Set<String>>()

/** Camera service whose reads throw readError when set. */
@Implements(CameraManager::class)
class Cameras : ShadowCameraManager() {
    // Throws the configured error instead of reading; otherwise falls back to Robolectric's stored
    // characteristics.
    @Implementation
    override fun getCameraCharacteristics(id: String): CameraCharacteristics =
        readError?.let { throw it } ?: super.getCameraCharacteristics(id)

    @Implementation
    protected fun getConcurrentCameraIds() = concurrentIds
}

fun sdk(v: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", v)

fun resetCameras() {
    readError = null
    concurrentIds = setOf()
    sdk(35)
}

/**
 * An exception whose only stack frame names method _enableShutterSound, which is what makes
 * isShutterSoundBug treat it as the shutter bug at SDK 28.
 */
fun shutter() = RuntimeException().apply {
    stackTrace = arrayOf(StackTraceElement("C", "_enableShutterSound", "C", 1))
}

fun addCamera(id: String) = Shadows.shadowOf(CTX.getSystemService(CameraManager::class.java))
    .addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics())

/** Opens camera "0" through m; true when onOpened ran through the executor. */
fun opens(m: r_2): Boolean {
    addCamera("0")
    val seen = mutableListOf<Any>()
    // The executor records the runnable before running it, so a delivery through it leaves the
    // runnable first and the device second.
    m.O("0", { seen += it; it.run() }, object : CameraDevice.StateCallback() {
        override fun onOpened(d: CameraDevice) { seen += d }
        override fun onDisconnected(d: CameraDevice) {}
        override fun onError(d: CameraDevice, i: Int) {}
    })
    ShadowLooper.idleMainLooper()
    return seen.size == 2 && seen[1] is CameraDevice
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Cameras::class])
class CameraManagerApi28Test {
    @After
    fun reset() = resetCameras()

    @Test
    fun cam4_detectsShutterBugOnlyOn28() {
        sdk(28)
        assertTrue(CameraManagerApi28.isShutterSoundBug(shutter()))
        sdk(29)
        assertFalse(CameraManagerApi28.isShutterSoundBug(shutter()))
    }

    @Test
    fun cam5_readsAndMapsOnlyShutterBug() {
        sdk(28)
        addCamera("0")
        val m = CameraManagerApi28(CTX, null)
        assertNotNull(m.J("0"))
        assertThrows(IllegalArgumentException::class.java) { m.J("99") }
        readError = shutter()
        // The original error must come back as the cause, not be replaced.
        assertSame(readError, assertThrows(CameraException::class.java) { m.J("0") }.cause)
    }

    @Test
    fun cam6_opensOnExecutor() = assertTrue(opens(CameraManagerApi28(CTX, null)))

    @Test
    fun cam7_registersAndUnregisters() {
        val m = CameraManagerApi28(CTX, null)
        val seen = mutableListOf<String>()
        val cb = object : CameraManager.AvailabilityCallback() {
            override fun onCameraAvailable(id: String) { seen += id }
        }
        m.P({ it.run() }, cb)
        addCamera("1")
        m.S(cb)
        // Camera 2 is added after the S call, so only camera 1 reaches the callback.
        addCamera("2")
        assertEquals(listOf("1"), seen)
    }
}
