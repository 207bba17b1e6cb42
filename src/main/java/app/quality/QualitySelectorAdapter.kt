/*
 * Shows quality selectors as a list of buttons. Each row inflates a layout whose root must be a
 * Button. Binding sets the row's title, background, text color and click handler from its
 * UiSelector. Clicks go to onSelect.
 */
package app.quality

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.runtime.h1_2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.jalvatec.R
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector
import app.recycler.BaseListAdapter

class QualitySelectorAdapter(diffCallback: DiffUtil.ItemCallback<UiSelector<*>>) :
    BaseListAdapter<UiSelector<*>>(diffCallback) {

    var onSelect: ((UiSelector<*>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Uses the shared inflater when one is set, otherwise one built from the parent's context;
        // the cast below throws if the layout root is not a Button.
        val view = (inflater ?: LayoutInflater.from(parent.context))
            .inflate(R.layout.item_quality, parent, false)
            ?: throw NullPointerException("rootView")
        val button = view as Button
        val binding = h1_2(button, button)
        return QualityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val quality = getItem(position)
        with(holder as QualityViewHolder) {
            with(binding) {
                true.let { (c as Button).text = quality.selector.title }
                true.let {
                    // Copied into a local at bind time, so a later assignment to onSelect reaches
                    // a row only after that row is bound again.
                    val onClickListener = onSelect
                    (c as Button).setOnClickListener {
                        onClickListener?.invoke(quality)
                    }
                }
                (c as Button).setBackgroundResource(quality.backgroundRes)
                (c as Button).setTextColor(g2.a_2.b((c as Button).context, quality.textColorRes))
            }
        }
    }
}
