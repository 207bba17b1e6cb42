/*
 * Groups the observable values of a collapsing header as separate State holders, so each reader
 * only tracks the fields it reads.
 */
package co.cytadex.product.presentation.component

import androidx.compose.runtime.Stable
import androidx.compose.runtime.State

@Stable
data class CollapseState(
    val totalScrollOffset: State<Float>,
    val collapseFraction: State<Float>,
    val showToolbarIcon: State<Boolean>,
    val showCollapsedToolbar: State<Boolean>,
    val scrollOffsetInt: State<Int>,
    val isHeaderPosterVisible: State<Boolean>
)
