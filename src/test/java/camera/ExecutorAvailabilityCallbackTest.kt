/*
 * Checks that ExecutorAvailabilityCallback forwards each availability event to the wrapped
 * callback through its executor while open, and drops it once closed is set. The forward helper
 * sends the same event twice, before and after closing, so a single entry in the result proves
 * both halves.
 */
package camera

import android.hardware.camera2.CameraManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExecutorAvailabilityCallbackTest {
    /** Sends one event to a new wrapper, open then closed; returns what its callback saw. */
    private fun forward(event: (ExecutorAvailabilityCallback) -> Unit): List<String> {
        val seen = mutableListOf<String>()
        val w = ExecutorAvailabilityCallback({ it.run() }, object : CameraManager.AvailabilityCallback() {
            override fun onCameraAvailable(id: String) { seen += "on $id" }
            override fun onCameraUnavailable(id: String) { seen += "off $id" }
            override fun onCameraAccessPrioritiesChanged() { seen += "priorities" }
        })
        event(w)
        // Setting closed between the two sends means the second event must not reach seen.
        w.closed = true
        event(w)
        return seen
    }

    @Test
    fun cam11_forwardsAvailable() = assertEquals(listOf("on 1"), forward { it.onCameraAvailable("1") })

    @Test
    fun cam12_forwardsUnavailable() = assertEquals(listOf("off 1"), forward { it.onCameraUnavailable("1") })

    @Test
    fun cam13_forwardsPriorityChange() =
        assertEquals(listOf("priorities"), forward { it.onCameraAccessPrioritiesChanged() })
}
