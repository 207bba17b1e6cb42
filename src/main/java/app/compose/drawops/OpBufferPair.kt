package app.compose.drawops

import app.compose.base.OpListBase

/**
 * Holds a pair of [OpBuffer]s.
 */
class OpBufferPair : OpListBase(0) {
    /**
     * Each buffer keeps its own arrays and counts, so the two fill and clear independently.
     */
    val primary = OpBuffer()
    val secondary = OpBuffer()
}
