package net.jalvatec.features.kid.collection.fragments

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One text row above a kids serial page's tab list (the section's title); none while the text is empty. */
open class ValbeNixHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var text: String? = null

    fun setText(text: String?) {
        val had = itemCount
        this.text = text?.takeIf { it.isNotBlank() }
        if (had == 1) notifyItemRemoved(0)
        if (itemCount == 1) notifyItemInserted(0)
    }

    override fun getItemCount(): Int = if (text == null) 0 else 1

    // The tabs' lists share view types across their adapters, so each adapter keeps its own.
    override fun getItemViewType(position: Int): Int = javaClass.name.hashCode()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = text
    }
}

/** The serial's story under the header of its all-information tab. */
class ValbeNixDescriptionAdapter : ValbeNixHeaderAdapter()
