/*
 * Checks that CameraManagerApi29 reads characteristics and opens cameras through the executor, and
 * that it rethrows read failures unchanged.
 */
package camera

import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Cameras::class])
class CameraManagerApi29Test {
    @After
    fun reset() = resetCameras()

    @Test
    fun cam8_readsWithoutShutterHandling() {
        addCamera("0")
        val m = CameraManagerApi29(CTX, null)
        assertNotNull(m.J("0"))
        // Even with SDK_INT faked to 28 and the shutter-bug trace, the same exception escapes
        // rather than a CameraException wrapper.
        sdk(28)
        readError = shutter()
        assertSame(readError, assertThrows(RuntimeException::class.java) { m.J("0") })
    }

    @Test
    fun cam9_opensOnExecutor() = assertTrue(opens(CameraManagerApi29(CTX, null)))
}
