// Stand-in for the io.github.farshidroohi RecyclerView adapter library (not served), under the name the app's
// code uses: an adapter over a mutable item list with the state of its next page; subclasses draw the rows.
package io.github.farshidroohi

import androidx.recyclerview.widget.RecyclerView

abstract class b_2<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<T> = mutableListOf()

    var state: ItemState = ItemState.LOADED

    // The list and the state under the names the span lookups read them by
    val e: MutableList<T> get() = items
    val f: ItemState get() = state

    override fun getItemCount(): Int = items.size
}
