/*
 * Shows filter items as clickable text rows: each row is inflated from a layout, its title view is
 * found and wrapped in a binding that the view holder keeps, and a tap hands that row's item to
 * the click callback.
 */
package search.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.data.SimpleTextBinding
import app.recycler.BaseListAdapter
import com.jalvatec.kmp.search.filter.domain.model.Filter
import net.jalvatec.R

internal class FilterAdapter(
    private val onItemClick: (Filter.Item<*>) -> Unit
) : BaseListAdapter<Filter.Item<*>, FilterViewHolder>(FilterDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        // Uses the adapter's inflater when it is not null, otherwise one from the parent's
        // context.
        val view = (inflater ?: LayoutInflater.from(parent.context))
            .inflate(R.layout.search_filter_row_item, parent, false)
        // Look up the row's child views; a missing one is reported by its resource name
        var missingId = R.id.img_filter_clear_btn
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.img_filter_clear_btn) != null) {
            missingId = R.id.txt_filter_title
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.txt_filter_title)
            if (titleView != null) {
                val layout = view as LinearLayout
                return FilterViewHolder(SimpleTextBinding(layout, titleView, 1))
            }
        }
        // Reached when either child view is absent; missingId then names the first one not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = currentList[position]
        holder.binding.textView.text = item.title
        // The listener captures this position's item, so every rebind replaces it with the new
        // item.
        holder.binding.root.setOnClickListener {
            onItemClick(item)
        }
    }
}
