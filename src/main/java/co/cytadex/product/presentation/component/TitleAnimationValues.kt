/*
 * Immutable triple of floats that, as a data class, compares by value.
 */
package co.cytadex.product.presentation.component

data class TitleAnimationValues(
    val arrowAlpha: Float,
    val arrowOffsetX: Float,
    val titleOffsetX: Float
)
