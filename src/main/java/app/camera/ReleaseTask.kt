package app.camera

import core.ProxyHolder

/** Tags 0 and 2 close the main or secondary reader; tag 1 (postview) holds none. */
class ReleaseTask(private val reader: ProxyHolder?, private val tag: Int) : Runnable {
    override fun run() {
        if (tag != 1) reader?.close()
    }
}
