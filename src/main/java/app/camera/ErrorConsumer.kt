package app.camera

import capture.CaptureNode
import java.util.function.Consumer

/** Tag 0: the node fails its oldest request with the error. */
class ErrorConsumer(private val node: CaptureNode, private val tag: Int) : Consumer<Any?> {
    override fun accept(error: Any?) = node.onError(error)
}
