package ui.holder2

/**
 * A picture picked in the row at [position] of [holder]'s list: the row's adapter records the pick
 * (the holder's onLongClick) and redraws its rows, so only the picked one shows its marker.
 */
class ChildRowCallbacks(private val holder: ShelfViewHolder, private val position: Int) {
    fun onPosterLongClicked(index: Int) {
        holder.onLongClick(position, index)
        holder.bindingAdapter?.notifyDataSetChanged()
    }
}
