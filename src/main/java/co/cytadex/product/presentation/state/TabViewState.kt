/*
 * Immutable holder for tab items, empty by default.
 */
package co.cytadex.product.presentation.state

import androidx.annotation.Keep
import model.TabItem

@Keep
data class TabViewState(
    val list: List<TabItem> = emptyList()
)
