/*
 * Lets the list differ treat two sliders as the same item when their sliderID matches, and as
 * unchanged only when they are fully equal.
 */
package net.jalvatec.features.editorialadapter.adapter.slider

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Slider2

class SliderDiffCallback : DiffUtil.ItemCallback<Slider2>() {
    override fun areContentsTheSame(oldItem: Slider2, newItem: Slider2): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Slider2, newItem: Slider2): Boolean {
        return oldItem.sliderID == newItem.sliderID
    }

}
