/*
 * Checks that CameraManagerApi30 reports the concurrent camera id sets that the Cameras shadow
 * serves from concurrentIds.
 */
package camera

import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Cameras::class])
class CameraManagerApi30Test {
    @After
    fun reset() = resetCameras()

    @Test
    fun cam10_listsConcurrentIds() {
        val m = CameraManagerApi30(CTX, null)
        assertEquals(setOf<Any>(), m.K())
        // The global is changed after construction and shows up in the next call, so the sets are
        // not cached.
        concurrentIds = setOf(setOf("0", "1"))
        assertEquals(setOf(setOf("0", "1")), m.K())
    }
}
