/*
 * Checks that CameraInfoCache.create picks a camera manager class by the faked SDK level. It also
 * checks that characteristics are read once per camera id and kept only when the read succeeds.
 * SDK_INT is changed through the sdk helper, so it is restored to 35 after every test.
 */
package camera

import android.os.*
import io.flutter.plugin.platform.r_2
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraInfoCacheTest {
    @After
    fun reset() = sdk(35)

    /**
     * The SDK level is set before create because the manager class is picked at creation, and the
     * new cache must start empty.
     */
    private fun managerFor(level: Int): r_2 {
        sdk(level)
        val cache = CameraInfoCache.create(CTX, Handler(Looper.getMainLooper()))
        assertTrue(cache.characteristicsCache.isEmpty())
        return cache.manager
    }

    @Test
    fun cam1_picksManagerBySdk() {
        assertEquals(CameraManagerApi30::class.java, managerFor(30).javaClass)
        assertEquals(CameraManagerApi29::class.java, managerFor(29).javaClass)
        assertEquals(CameraManagerApi28::class.java, managerFor(28).javaClass)
        // Below 28 the plain r_2 class is used, and the handler passed to create carries the main
        // looper through to its RtspReceiver.
        val old = managerFor(26)
        assertEquals(r_2::class.java, old.javaClass)
        assertEquals(Looper.getMainLooper(), (old.c as RtspReceiver).handler.looper)
    }

    @Test
    fun cam2_readsOncePerIdAndCachesOnlySuccess() {
        addCamera("0")
        val cache = CameraInfoCache.create(CTX, null)
        val info = cache.getCharacteristics("0")
        assertSame(info, cache.getCharacteristics("0"))
        assertEquals("0", info.cameraId)
        // An unknown id throws and leaves no entry, so the size stays at the one successful read.
        assertThrows(IllegalArgumentException::class.java) { cache.getCharacteristics("99") }
        assertEquals(1, cache.characteristicsCache.size)
    }

    @Test
    fun cam3_listsIdsEachCall() {
        addCamera("0")
        addCamera("1")
        val cache = CameraInfoCache(r_2(CTX, null))
        val ids = cache.cameraIds
        assertArrayEquals(arrayOf("0", "1"), ids)
        // Each read returns a new array, consistent with the ids being listed on every call.
        assertNotSame(ids, cache.cameraIds)
    }
}
