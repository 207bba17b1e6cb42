package co.cytadex.product.presentation.component

import androidx.compose.runtime.Immutable

/**
 * Pixel measurements of the collapsing header and toolbar.
 */
@Immutable
data class StaticCollapseData(
    val headerHeightPx: Float,
    val toolbarHeightPx: Float,
    val collapseRange: Float,
    val screenHeightPx: Float,
    val snapTargetPx: Int,
)
