/*
 * Binds Tag labels into horizontal chips and tracks one selected position, drawn with a dark
 * background and black text, while every other chip gets a light background and neutral text. The
 * selection moves either through a tap, which reports the tag to tagListener before moving the
 * highlight, or through selectDefaultTag. Both paths redraw only the previous and the new row.
 */
package conductor

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.material.y0_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import inflate.inflateLayout
import editorial.adapter.AdsCallbacks
import model.Tag
import net.jalvatec.R

class ChipAdapter(val tagListener: AdsCallbacks) :
    RecyclerView.Adapter<ChipAdapter.ChipViewHolder>() {

    var tags: List<Tag> = emptyList()

    var selectedIndex = 0

    var chipColors: y0_2? = null

    fun selectDefaultTag() {
        val oldIndex = selectedIndex
        // Picks the first tag whose label equals this literal, or index 0 when none matches. With
        // labels [X, Y, literal] the index becomes 2. The old and new rows are both notified so
        // each rebinds with its new look.
        val homeIndex = tags.indexOfFirst { it.label == "همه" }
        selectedIndex = if (homeIndex >= 0) homeIndex else 0
        notifyItemChanged(oldIndex)
        notifyItemChanged(selectedIndex)
    }


    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val tag = tags[position]
        val isSelected = position == selectedIndex
        val button = holder.itemRoot
        holder.chipTitle.text = tag.label

        if (isSelected) {
            button.setBackgroundResource(R.drawable.shape_trans_dark)
            holder.chipTitle.setTextColor(Color.BLACK)
        } else {
            button.setBackgroundResource(R.drawable.shape_trans_light)
            holder.chipTitle.setTextColor(
                ContextCompat.getColor(holder.chipTitle.context, R.color.neutral_100)
            )

        }
        holder.itemView.setOnClickListener {
            tagListener.tagClick(tag)
            val old = selectedIndex
            // Uses the holder's position at click time, not the position captured at bind.
            selectedIndex = holder.bindingAdapterPosition
            notifyItemChanged(old)
            notifyItemChanged(selectedIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val view = parent.inflateLayout(R.layout.item_conductor_chips, parent, attachToRoot = false)
        return ChipViewHolder(view)
    }

    override fun getItemCount(): Int = tags.size

    inner class ChipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chipTitle: TextView = itemView.findViewById(R.id.txt_chips_title)
        val itemRoot: LinearLayout = itemView.findViewById(R.id.view_btn_chips)
    }
}
