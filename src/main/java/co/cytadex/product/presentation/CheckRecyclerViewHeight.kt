/*
 * Waits 300 ms, then asks the recycler view to lay out again.
 */
package co.cytadex.product.presentation

import kotlinx.coroutines.delay

///region checkRecyclerViewHeight
private suspend fun ProductFragment.checkRecyclerViewHeight() {
    delay(300L)
    binding!!.recyclerView.requestLayout()
}
//endregion
