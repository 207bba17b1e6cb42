/*
 * Shows a list of components as RecyclerView rows, each a ComposeView that draws an EditorialRow
 * for its component. ListAdapter diffs submitted lists with ComponentDiff. Every bound row gets a
 * listener that forwards all events to the supplied callbacks, except show-more taps. Those are
 * routed through showMoreAsRowClick along with that row's component.
 */
package editorial.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.editorial.component.Component
import net.jalvatec.features.home.homemain.EditorialRow
import net.jalvatec.features.home.homemain.showMoreAsRowClick
import showmore.ShowMoreInfo

/**
 * The editorial rows of a space or a page in a RecyclerView, one row a component, each drawn by the
 * home's row composables; the rows' taps go to [adsCallbacks]. [rowTitle] is the page's logic section
 * title, which the rows do not show.
 */
class EditorialAdapter(
    private val adsCallbacks: AdsCallbacks?,
    private val rowTitle: () -> String? = { null },
) : ListAdapter<Component, EditorialAdapter.RowHolder>(ComponentDiff) {

    // Holds a single ComposeView, whose content is replaced on each bind.
    class RowHolder(val view: ComposeView) : RecyclerView.ViewHolder(view)

    fun submitItems(items: List<Component>?, commitCallback: Runnable?) = submitList(items, commitCallback)

    fun resetItems() = submitList(null)

    fun clearItems() = submitList(null)

    // Submitting null empties the list; the callback runs once the change is committed.
    fun clear(commitCallback: Runnable?) = submitList(null, commitCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(
        ComposeView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            /**
             * The composition survives detach and reattach during recycling and is disposed only
             * when the view tree's lifecycle is destroyed.
             */
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    )

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val component = getItem(position)
        // Without callbacks, an object using only the interface defaults stands in, so events
        // reach no screen.
        val callbacks = adsCallbacks ?: object : AdsCallbacks {}
        val listener = object : AdsCallbacks by callbacks {
            // Captures this position's component, so a show-more tap reports the row it came from.
            override fun onClickShowMore(componentId: String, showMoreInfo: ShowMoreInfo?) = callbacks.showMoreAsRowClick(component, showMoreInfo)
        }
        holder.view.setContent { EditorialRow(component, listener) }
    }

    private object ComponentDiff : DiffUtil.ItemCallback<Component>() {
        /**
         * Identity is the componentId. A row whose id stays the same but whose fields change fails
         * equality and is rebound in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Component, newItem: Component) = oldItem.componentId == newItem.componentId
        override fun areContentsTheSame(oldItem: Component, newItem: Component) = oldItem == newItem
    }
}
