package app.camera

import capture.CaptureNode
import java.util.function.Consumer

/** Tag 0: told that a reader closed, so the node fails the requests still waiting for images. */
class ImageCallback(private val node: CaptureNode, private val tag: Int) : Consumer<Any?> {
    override fun accept(reader: Any?) = node.onReaderClosed()
}
