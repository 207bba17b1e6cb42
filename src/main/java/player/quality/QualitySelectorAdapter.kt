/*
 * Shows quality selector rows. Each row has a title tinted with the item's text color resource, a
 * check mark shown only for the active selector, and a click callback that receives the item.
 * onCreateViewHolder inflates item_selector and looks up the required child views in a fixed
 * order. If one is missing, it throws with the resource name of the first missing view.
 * onBindViewHolder fills the SelectorViewHolder built there. Rows are matched by selector id and
 * then compared by equality.
 */
package player.quality

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.recycler.BaseViewHolder
import net.jalvatec.R
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector

class QualitySelectorAdapter<T : Number> constructor(
    private var onSelectorClick: (UiSelector<T>) -> Unit
) : app.recycler.BaseListAdapter<UiSelector<T>, BaseViewHolder>(SelectorDiffCallback()) {
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        (holder as SelectorViewHolder<T>).binding.also { binding ->
            val selector = this.getItem(position)
            binding.title.text = selector.selector.title
            binding.title.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    selector.textColorRes
                )
            )
            // GONE instead of INVISIBLE, so an inactive row keeps no space for the check mark.
            binding.check.visibility = if (selector.selector.isActive) View.VISIBLE else View.GONE

            // The listener is replaced on every bind, so a recycled row reports the selector it
            // now shows.
            binding.container.setOnClickListener {
                onSelectorClick.invoke(selector)
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val layoutInflater = inflater ?: LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(R.layout.item_selector, parent, false)

        // Id of the next required child view, reported when it is missing
        var missingId = R.id.divider1
        val divider = itemView.findViewById<View>(R.id.divider1)
        if (divider != null) {
            missingId = R.id.iv_check
            val check = itemView.findViewById<ImageView>(R.id.iv_check)
            if (check != null) {
                // The inflated root must be a LinearLayout, and it serves as both root and click
                // container.
                val root = itemView as LinearLayout
                missingId = R.id.tv_title
                val title = itemView.findViewById<TextView>(R.id.tv_title)
                if (title != null) {
                    return SelectorViewHolder<T>(
                        ItemSelectorBinding(
                            root = root,
                            divider = divider,
                            check = check,
                            container = root,
                            title = title,
                        )
                    )
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    class SelectorViewHolder<T : Number>(
        val binding: ItemSelectorBinding,
    ) : BaseViewHolder(binding.root) {
        /**
         * Drops the container's click listener. onBindViewHolder sets a new one.
         */
        override fun bind() {
            binding.container.setOnClickListener(null)
        }
    }

    class SelectorDiffCallback<T : Number> : DiffUtil.ItemCallback<UiSelector<T>>() {
        /**
         * Items are the same row when their selector ids match. The contents check then uses full
         * equality, so a changed isActive or title rebinds the row.
         */
        override fun areItemsTheSame(oldItem: UiSelector<T>, newItem: UiSelector<T>): Boolean {
            return oldItem.selector.id == newItem.selector.id
        }

        override fun areContentsTheSame(oldItem: UiSelector<T>, newItem: UiSelector<T>): Boolean {
            return oldItem == newItem
        }
    }

    class ItemSelectorBinding(
        val root: LinearLayout,
        val divider:View,
        val check: ImageView,
        val container: LinearLayout,
        val title: TextView
    )
}
