/*
 * Tests SdkStateManager against a shared KeyValueStore. Fresh instances are created through the
 * private constructor because the singleton keeps what it has read. Values come in through stored
 * keys, a Bundle passed to updateConfig, or an encrypted uid in a shared-preferences profile.
 * Results are checked through getters, stored counters, broadcasts and log lines.
 */
package cn.jiguang.commons.state

import android.os.Bundle
import android.util.Base64
import cn.jiguang.commons.storage.KeyValueStore
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.*
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SdkStateManagerTest {
    private val store = KeyValueStore.getInstance()
    private val b = Bundle()
    private val m = fresh()

    // new instances, as the singleton keeps its memory
    private fun fresh() = SdkStateManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    /**
     * Reads the stored counter for each issue code, defaulting to 0.
     */
    private fun reported(vararg codes: Int) = codes.map { store.getInt("issue_count_$it", 0) }

    // Base64 of IV + AES/CBC, key = SHA-256 of the key text
    private fun uidFromProfile(plain: String): Long {
        val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest("YOUR_UID_KEY".toByteArray()), "AES")
        val aes = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(1, key, IvParameterSpec(ByteArray(16))) }
        val data = Base64.encodeToString(ByteArray(16) + aes.doFinal(plain.toByteArray()), 0)
        // The encoded value is committed under key_uid_e in the profile preferences before a new
        // manager is built, so the new manager sees it when its uid is read.
        getApplication().getSharedPreferences("cn.jiguang.sdk.user.profile", 0).edit().putString("key_uid_e", data).commit()
        return fresh().uid
    }

    @Test
    fun jg8_singleton() = assertSame(SdkStateManager.getInstance(), SdkStateManager.getInstance())

    @Test
    fun jg9_serverOffset() {
        // With no stored offsets, 1999 ms truncates to 1 second.
        assertEquals(1, m.toServerSeconds(1_999))
        store.putLong("serverTime", 5000); store.putLong("loginTime", 2000)
        // The expected 1003 matches 1_000_500 ms plus the 3000 gap between serverTime and
        // loginTime, truncated to whole seconds.
        assertEquals(1003, m.toServerSeconds(1_000_500))
    }

    @Test
    fun jg10_fields() {
        store.putString("appKey", "abc")
        assertEquals(listOf("abc", 0L), listOf(m.appKey, m.rtime))
    }

    @Test
    fun jg11_sdkVersion() = assertEquals("5.2.0", m.sdkVersionName)

    @Test
    fun jg12_uidLookup() {
        // Text that is not a number gives uid 0, while numeric plain text becomes the uid.
        assertEquals(0, uidFromProfile("x"))
        assertEquals(678, uidFromProfile("678"))
        // The two profile reads leave these issue counters at 2, 1 and 1.
        assertEquals(listOf(2, 1, 1), reported(3124, 3129, 3128))
        store.putLong("uid", 12345)
        // Once uid is stored in the key-value store, a new instance takes it from there.
        assertEquals(12345, fresh().uid)
    }

    @Test
    fun jg13_flags() {
        b.putBoolean("auth", false); b.putBoolean("isForeground", true); b.putLong("serverTime", 1L)
        m.updateConfig(b)
        // hasServerTime turns true once updateConfig receives a serverTime.
        assertEquals(listOf(false, true, true), listOf(m.isAuth, m.isForeground, m.hasServerTime()))
    }

    @Test
    fun jg14_initBlocked() {
        assertFalse(m.isInitBlocked)
        store.putInt("init_state", 3)
        // A stored init_state of 3 blocks init until the block is switched off.
        assertTrue(m.isInitBlocked)
        m.setInitStateBlockEnable(false)
        assertFalse(m.isInitBlocked)
    }

    @Test
    fun jg15_uidSaved() {
        b.putLong("uid", 0L)
        m.updateConfig(b)
        b.putLong("uid", 42L)
        m.updateConfig(b)
        // Updating uid first with 0 and then with 42 bumps each counter once and leaves 42 as the
        // uid.
        assertEquals(listOf(1, 1, 42), reported(3099, 3098) + m.uid.toInt())
    }

    @Test
    fun jg16_otherKeys() {
        b.putString("isForeground", "yes"); b.putString("init_state", null)
        m.updateConfig(b)
        // A String under isForeground leaves the flag false, and a null init_state is stored as
        // -1.
        assertEquals(listOf(false, -1), listOf(m.isForeground, store.getInt("init_state", 0)))
    }

    @Test
    fun jg17_sendAction() {
        m.sendAction(b, "a.b")
        m.sendAction(null, "c")
        // With a bundle, the action is written into it; with null, the action shows up on the
        // second broadcast.
        assertEquals(listOf("a.b", "c"), listOf(b.getString("action"), shadowOf(getApplication()).broadcastIntents[1].action))
    }

    @Test
    fun jg18_report() {
        val apps = JSONObject().put("pkg", "a")
        m.report(apps, "app_list")
        m.report(null, "x")
        // report writes serverTime under it into the caller's own object.
        assertEquals(m.serverTime, apps.getLong("it"))
        assertEquals("report:app_list,keys=3", ShadowLog.getLogsForTag("SDKStateManager")[0].msg)
        // apps is serialized after the call, so the single payload equals the mutated object, and
        // the null report sends nothing.
        assertEquals(listOf(apps.toString()), shadowOf(getApplication()).broadcastIntents.map { it.getStringExtra("data") })
    }
}
