/*
 * Displays episode tabs. Each row inflates item_tab, looks up its three required child views and
 * wraps them in a TabViewHolder. Binding sets the title, the click handler and the selected or
 * unselected styling from EpisodeTabData. Clicks reach onTabClick through an ItemClickDispatcher.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import bindings.TabBinding
import app.epg.EpisodeTabData
import ui.extensions.makeInvisible
import ui.extensions.show2
import androidx.viewbinding.ViewBindings
import list.ItemClickDispatcher
import net.jalvatec.R
import androidx.core.content.ContextCompat
import app.recycler.BaseListAdapter

class TabAdapter(
    private val onTabClick: (EpisodeTabData, Int) -> Unit,
) : BaseListAdapter<EpisodeTabData, TabViewHolder>(TabDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val view = (inflater ?: LayoutInflater.from(parent.context)).inflate(R.layout.item_tab, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.indicatorLine
        // Each lookup runs only if the previous view was found, and missingId is advanced before
        // each lookup, so the thrown message names the first absent id.
        val indicatorLine: View? = ViewBindings.findChildViewById<View>(view, R.id.indicatorLine)
        if (indicatorLine != null) {
            missingId = R.id.laySelectBackground
            val laySelectBackground: View? = ViewBindings.findChildViewById<View>(view, R.id.laySelectBackground)
            if (laySelectBackground != null) {
                missingId = R.id.txt_title
                val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txt_title) as TextView?
                if (txtTitle != null) {
                    // This cast throws ClassCastException if the inflated root is not a
                    // FrameLayout.
                    val root = view as FrameLayout
                    val itemTab = TabBinding(root, indicatorLine, laySelectBackground, txtTitle, 0)
                    return TabViewHolder(itemTab)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val data = getItem(position)
        val tabHolder = holder as TabViewHolder

        with(tabHolder) {
            with(binding) {
                // A null title falls back to the jalvatecRecommend string resource.
                txtTitle.text = data.title ?: root.context.getText(R.string.jalvatecRecommend)
                // The position is captured at bind time; a row that moves without being bound
                // again keeps passing its old position.
                root.setOnClickListener(ItemClickDispatcher(onTabClick, position, 1, data))
                // Selected tabs show the select background and a red_4 indicator line; other tabs
                // make the background invisible and use neutral_900 for the line.
                when (data.isSelected) {
                    true -> {
                        laySelectBackground.show2()
                        with(indicatorLine) {
                            setBackgroundColor(ContextCompat.getColor(context, R.color.red_4))
                        }
                    }

                    false -> {
                        laySelectBackground.makeInvisible()
                        with(indicatorLine) {
                            setBackgroundColor(ContextCompat.getColor(context, R.color.neutral_900))
                        }
                    }
                }
            }
        }
    }
}
