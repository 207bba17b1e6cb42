package net.jalvatec.features.kid.collection.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import net.jalvatec.R

/** A try-again row shown while a tab's list is empty; a tap runs [retryAction]. */
class EmptyStateAdapter(private val retryAction: (() -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var empty = false

    fun setEmpty(empty: Boolean) {
        if (this.empty == empty) return
        this.empty = empty
        if (empty) notifyItemInserted(0) else notifyItemRemoved(0)
    }

    override fun getItemCount(): Int = if (empty) 1 else 0

    // The tabs' lists share view types across their adapters, so each adapter keeps its own.
    override fun getItemViewType(position: Int): Int = javaClass.name.hashCode()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(Button(parent.context).apply { setText(R.string.try_again) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener { retryAction?.invoke() }
    }
}
