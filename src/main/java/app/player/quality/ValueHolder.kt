package app.player.quality

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import io.github.farshidroohi.b_2
import net.jalvatec.R

/**
 * The seasons row: one button per season, the one at [position] (a season number, starting at 0)
 * marked; a tap hands its season to [scrollState].
 */
class ValueHolder(val scrollState: (Int) -> Unit) : b_2<Int>() {
    var position = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(Button(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val season = items[index]
        (holder.itemView as Button).apply {
            text = season.toString()
            isSelected = season == position
            setBackgroundResource(if (season == position) R.drawable.ripple_rectangle_dark else R.drawable.shape_rectangle_border_black)
            setOnClickListener { scrollState(season) }
        }
    }
}
