/*
 * Tests DataCollectionScheduler on a private instance built by reflection, so the singleton's
 * state does not leak between tests. The inner timer's listener is pulled out through two private
 * fields, so its callbacks can be invoked directly. Results are observed through the scheduler's
 * log lines and through broadcasts that appear once Robolectric's main looper is advanced by a
 * given number of milliseconds.
 */
package cn.jiguang.commons.schedule

import java.io.File
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class DataCollectionSchedulerTest {
    // a new scheduler, as the singleton keeps its state
    private val s = DataCollectionScheduler::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    // Reaches the listener held by the scheduler's timer field.
    private val timer = field(field(s, "timer"), "listener") as PeriodicTimer.Listener

    private fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    private fun logs() = ShadowLog.getLogsForTag("DataCollectionScheduler").map { it.msg }

    // Advances the main looper clock by ms, running tasks that fall due, then returns every
    // broadcast the application has sent so far.
    private fun sentAfter(ms: Long) = ShadowLooper.idleMainLooper(ms, MILLISECONDS).let { shadowOf(getApplication()).broadcastIntents }

    @Test
    fun jg1_singleton() {
        assertSame(DataCollectionScheduler.getInstance(), DataCollectionScheduler.getInstance())
        assertEquals("datacollectionscheduler initialized:285000ms", logs()[0])
    }

    @Test
    fun jg2_start() {
        s.start()
        s.start()
        assertEquals("data collection scheduler already running", logs()[3])
        // The second start only logs. One broadcast after exactly the logged 285000 ms period
        // shows that a single schedule is running.
        assertEquals(1, sentAfter(285_000).size)
    }

    @Test
    fun jg3_stop() {
        s.start()
        s.stop()
        assertEquals("data collection scheduler stopped", logs().last())
        // 600000 ms covers more than two periods, yet nothing is sent after stop.
        assertEquals(0, sentAfter(600_000).size)
    }

    @Test
    fun jg4_isRunning() {
        assertFalse(s.isRunning)
        s.start()
        assertTrue(s.isRunning)
    }

    @Test
    fun jg5_timerStarted() {
        timer.onStarted()
        assertEquals("scheduler state changed:STOPPED to RUNNING", logs()[2])
    }

    @Test
    fun jg6_timerError() {
        timer.onError("io")
        assertEquals("data collection scheduler error:io", logs()[1])
    }

    @Test
    fun jg7_tick() {
        s.start()
        // The broadcast's data extra is JSON whose type field is device_info, and the tick also
        // writes the log file into filesDir.
        assertEquals("device_info", JSONObject(sentAfter(285_000)[0].getStringExtra("data")!!)["type"])
        assertEquals("config ready, executing data collection", logs().last())
        assertTrue(File(getApplication().filesDir, "jiguang_sdk.log").exists())
    }
}
