/*
 * Shows each UiSelector option as a button whose text, background and text colour come from the
 * item. A click goes through BannerClickDispatcher with the onSelect callback and that item.
 */
package app.player.quality

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DiffUtil
import app.data.ButtonBinding
import androidx.core.content.ContextCompat
import app.recycler.BaseListAdapter
import app.ui.dispatch.BannerClickDispatcher
import net.jalvatec.R
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector

class QualitySelectorAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<UiSelector<T>>,
) : BaseListAdapter<UiSelector<T>, QualitySelectorViewHolder<T>>(diffCallback) {

    var onSelect: ((UiSelector<T>) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): QualitySelectorViewHolder<T> {
        val inflater = inflater ?: LayoutInflater.from(parent.context)
        val root = inflater.inflate(R.layout.item_action, parent, false)
            ?: throw NullPointerException("rootView")
        // The item_action layout's root must be a Button, and the same button is passed twice to
        // ButtonBinding.
        val button = root as Button
        val binding = ButtonBinding(7, button, button)
        return QualitySelectorViewHolder<T>(binding)
    }

    override fun onBindViewHolder(
        holder: QualitySelectorViewHolder<T>,
        position: Int,
    ) {
        val item = currentList[position]
        // onSelect is captured here, so it must be set before rows are bound for their clicks to
        // reach it.
        val listener = onSelect
        holder.binding.button.apply {
            text = item.selector.title
            setOnClickListener(BannerClickDispatcher(1, listener, item))
            // Background and text colour are set on every bind, so a reused button never keeps
            // another option's styling.
            setBackgroundResource(item.backgroundRes)
            setTextColor(ContextCompat.getColor(context, item.textColorRes))
        }
    }
}
