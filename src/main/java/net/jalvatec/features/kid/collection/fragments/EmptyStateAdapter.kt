package net.jalvatec.features.kid.collection.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import net.jalvatec.R

/**
 * A tab's try-again row; a tap runs [retryAction]. The tabs hand it no failure (the page's own failure views retry) and a
 * retry that does nothing, so it holds no row: an empty list is no failure.
 */
class EmptyStateAdapter(private val retryAction: (() -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = 0

    // The tabs' lists share view types across their adapters, so each adapter keeps its own.
    override fun getItemViewType(position: Int): Int = javaClass.name.hashCode()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(Button(parent.context).apply { setText(R.string.try_again) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener { retryAction?.invoke() }
    }
}
