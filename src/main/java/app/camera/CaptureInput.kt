package app.camera

import android.util.Size
import core.ImmediateSurface
import edges.Edge

/** What a capture node takes in: sizes and formats, its request and error edges, and the surfaces its readers fill. */
class CaptureInput(
    val size: Size,
    val inputFormat: Int,
    val outputFormats: List<Int>,
    val isVirtual: Boolean,
    val requestEdge: Edge,
    val errorEdge: Edge
) {
    var surface: ImmediateSurface? = null
    var secondarySurface: ImmediateSurface? = null
    var postviewSurface: ImmediateSurface? = null
}
