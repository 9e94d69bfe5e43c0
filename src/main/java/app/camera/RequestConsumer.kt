package app.camera

import capture.CaptureNode
import java.util.function.Consumer

/** The node takes a capture request: tag 0 (real camera) waits for one image per output format, tag 1 (virtual) for one. */
class RequestConsumer(private val node: CaptureNode, private val tag: Int) : Consumer<Any?> {
    override fun accept(request: Any?) =
        node.onRequest(request, if (tag == 0) (node.input as CaptureInput).outputFormats.size else 1)
}
