/*
 * Adapter for a single footer row that reflects paging state: a progress bar while loading,
 * nothing when idle, and the end-page footer when the state is null. setLoading stores the flag
 * and submits a one-element list, and onBindViewHolder toggles the two views from that element.
 * View holders are created by inflating the loading layout and binding its two views by id.
 */
package app.loading

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.recycler.BaseListAdapter
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import ui.extensions.hide
import ui.extensions.show2 as show
import viewbinding.EpisodeItemBinding

class LoadingAdapter : BaseListAdapter<Boolean, LoadingViewHolder>(LoadingDiffCallback()) {
    var isLoading = false
        private set

    /**
     * isLoading becomes true only for true, so false and null both clear it, but the raw value,
     * null included, is submitted so the row can tell them apart.
     */
    fun setLoading(isLoading: Boolean?) {
        this.isLoading = isLoading == true
        super.submitList(arrayListOf(isLoading))
    }

    override fun onBindViewHolder(holder: LoadingViewHolder, position: Int) {
        when (getItem(position)) {
            true -> {
                holder.binding.pbFooterValbeNix.show()
                holder.binding.endPageFooterValbeNix.hide()
            }

            false -> {
                holder.binding.pbFooterValbeNix.hide()
                holder.binding.endPageFooterValbeNix.hide()
            }

            // A null item comes from setLoading(null) and shows the end-page footer instead of the
            // spinner.
            null -> {
                holder.binding.pbFooterValbeNix.hide()
                holder.binding.endPageFooterValbeNix.show()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadingViewHolder {
        // Uses the inflater inherited from BaseListAdapter when it is non-null, otherwise one from
        // the parent's context.
        val inflater = inflater ?: LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_loading, parent, false)
        // Binds the item views by id, failing on the first missing one
        var missingId = R.id.end_page_footer_kids_collection
        val endPageFooter = ViewBindings.findChildViewById<android.view.View>(view, R.id.end_page_footer_kids_collection)
        if (endPageFooter != null) {
            missingId = R.id.pb_footer_kids_collection
            val progressBar = ViewBindings.findChildViewById<android.view.View>(view, R.id.pb_footer_kids_collection) as ProgressBar?
            if (progressBar != null) {
                val binding = EpisodeItemBinding(view as FrameLayout, endPageFooter, progressBar, 0)
                return LoadingViewHolder(binding)
            }
        }
        // Reached when either lookup returns null, with missingId naming the id of that lookup.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
