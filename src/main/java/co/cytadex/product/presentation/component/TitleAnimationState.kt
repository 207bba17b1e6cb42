/*
 * Holds one observable float, alphaState, starting at 0.0.
 */
package co.cytadex.product.presentation.component

import androidx.compose.runtime.mutableFloatStateOf

class TitleAnimationState {
    @JvmField
    val alphaState = mutableFloatStateOf(0.0f)
}
