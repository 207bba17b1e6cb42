/*
 * Holds a single insertion-ordered map from each q2_2 converter to a float threshold. The map is
 * typed only as Any, so callers must cast it before any lookup.
 */
package androidx.compose.animation.core

object d3_2 {
    // Visibility threshold for each converter.
    @JvmField
    val visibilityThresholds: Any = linkedMapOf(
        q2_2.intConverter to 1.0f,
        q2_2.intSizeConverter to 1.0f,
        q2_2.intOffsetConverter to 1.0f,
        q2_2.floatConverter to 0.01f,
        q2_2.rectConverter to 0.5f,
        q2_2.sizeConverter to 0.5f,
        q2_2.offsetConverter to 0.5f,
        q2_2.dpConverter to 0.1f,
        q2_2.dpOffsetConverter to 0.1f,
    )
}
