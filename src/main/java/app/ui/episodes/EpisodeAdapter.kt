/*
 * Base RecyclerView list adapter for episode rows. Every holder is built by inflating
 * serial_episode_item and wrapping its poster ImageView and title TextView in an ItemBinding. Both
 * bind overloads then hand that binding, the position and the current list item to the subclass's
 * bindItem. DiffUtil compares items through the supplied callback.
 */
package app.ui.episodes

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.ItemBinding
import app.ui.holder.BindingViewHolder
import app.util.view.ViewInflater
import net.jalvatec.R

abstract class EpisodeAdapter<ViewBindingType : androidx.viewbinding.ViewBinding, T>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    final override fun getItemCount(): Int {
        return currentList.size
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates every holder as a BindingViewHolder.
        val bindingViewHolder = holder as BindingViewHolder<ViewBindingType>
        bindItem(bindingViewHolder.binding, position, currentList[position])
    }

    /**
     * Payloads are ignored, so a partial-change notification still triggers a full rebind through
     * bindItem.
     */
    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val bindingViewHolder = holder as BindingViewHolder<ViewBindingType>
        bindItem(bindingViewHolder.binding, position, currentList[position])
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, R.layout.serial_episode_item, parent, false)
        // Tracks the id of the next view to look up, so the exception names the first one not
        // found.
        var missingId = R.id.img_episode_poster
        val poster = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.img_episode_poster) as ImageView?
        if (poster != null) {
            missingId = R.id.txt_episode_title
            val title = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_episode_title) as TextView?
            if (title != null) {
                val binding = ItemBinding(view as LinearLayout, poster, title)
                return BindingViewHolder(binding)
            }
        }
        // For example, if the poster is found but the title is not, missingId is txt_episode_title
        // and that resource name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    abstract fun bindItem(binding: ViewBindingType, position: Int, item: T)
}
