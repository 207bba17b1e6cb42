package co.cytadex.product.presentation.component

import androidx.compose.runtime.m1_2

class TitleAnimationState {
    /**
     * Alpha begins at 0.0f, so the arrow starts fully transparent.
     */
    @JvmField
    val alphaState = m1_2(0.0f)
}
