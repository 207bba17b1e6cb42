/*
 * Shows a live event's important moments as rows. onCreateViewHolder inflates the row layout,
 * checks that its child views exist and wraps them for MomentViewHolder. onBindViewHolder passes
 * each episode to its holder with the click and isActive callbacks. DiffCallback matches episodes
 * by episodeId to work out list updates.
 */
package net.jalvatec.features.home.liveevent.moments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.holders.ViewBindingWrapper
import app.editorial.component.EditorialEpisode
import net.jalvatec.R
import app.recycler.BaseListAdapter

class MomentsAdapter(
    private val onMomentClick: (EditorialEpisode) -> Unit,
    private val isActive: (EditorialEpisode) -> Boolean
) : BaseListAdapter<EditorialEpisode, MomentViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MomentViewHolder {
        // Inflated without attaching to the parent, because the RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_important_moment, parent, false)
        // Look up each required child view, reporting the first one that is missing
        var missingId = R.id.divider
        val divider = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.iv_icon
            // iv_icon must be present, but it is not handed to the wrapper.
            if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon) != null) {
                missingId = R.id.txt_subtitle
                val txtSubtitle = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.txt_subtitle)
                if (txtSubtitle != null) {
                    missingId = R.id.txt_title
                    val txtTitle = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.txt_title)
                    if (txtTitle != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        return MomentViewHolder(
                            ViewBindingWrapper(root, divider, txtSubtitle, txtTitle)
                        )
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(
        holder: MomentViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        (holder as MomentViewHolder).bind(item, onMomentClick, isActive)
    }

    object DiffCallback : DiffUtil.ItemCallback<EditorialEpisode>() {
        override fun areContentsTheSame(
            oldItem: EditorialEpisode, newItem: EditorialEpisode
        ) = oldItem == newItem

        /**
         * The same episodeId means the same row. areContentsTheSame then compares the episodes
         * with equals to decide whether the row must be rebound.
         */
        override fun areItemsTheSame(
            oldItem: EditorialEpisode, newItem: EditorialEpisode
        ) = oldItem.episodeId == newItem.episodeId
    }
}
