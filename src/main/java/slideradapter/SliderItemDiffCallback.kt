package slideradapter

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Slider2

class SliderItemDiffCallback : DiffUtil.ItemCallback<Slider2>() {
    /**
     * Whole items are compared with equals.
     */
    override fun areContentsTheSame(oldItem: Slider2, newItem: Slider2) =
        oldItem == newItem

    /**
     * Compares the image paths by value, ignoring missing paths. Either
     * path matching is enough.
     */
    override fun areItemsTheSame(oldItem: Slider2, newItem: Slider2) =
        (oldItem.imagePathResponsiveHome != null && oldItem.imagePathResponsiveHome == newItem.imagePathResponsiveHome)
                || (oldItem.imagePathResponsiveVOD != null && oldItem.imagePathResponsiveVOD == newItem.imagePathResponsiveVOD)
}
