package app.player.quality

import androidx.compose.foundation.m0_2
import io.github.farshidroohi.b_2

/**
 * Pairs a scroll state with a mutable position that starts at 0.
 */
class ValueHolder(val scrollState: m0_2) : b_2<Int>() {
    var position = 0
}
