/*
 * Binds one editorial episode into an important-moment row. The adapter calls the three-argument
 * bind with the episode and two callbacks. When isActive returns true, the row gets white title
 * text, a ripple foreground and a click listener that passes the episode back. Otherwise it gets
 * grey text, a transparent background and no listener.
 */
package net.jalvatec.features.home.liveevent.moments

import android.os.Build
import android.widget.TextView
import app.binding.holders.ViewBindingWrapper
import androidx.core.content.ContextCompat
import app.editorial.component.EditorialEpisode
import net.jalvatec.R
import app.recycler.BaseViewHolder

class MomentViewHolder(private val binding: ViewBindingWrapper) :
    BaseViewHolder(binding.getRoot()) {
    // The wrapper's slots as MomentsAdapter fills them: root, divider, subtitle, title.
    private val root = binding.getRoot()
    private val txtSubtitle = binding.label as TextView
    private val txtTitle = binding.list as TextView

    /**
     * Empty because a row needs an episode and callbacks; the adapter only calls the
     * three-argument bind below.
     */
    override fun bind() {
        // not implemented, use bind with parameters
    }

    fun bind(
        episode: EditorialEpisode,
        momentClick: (EditorialEpisode) -> Unit,
        isActive: (EditorialEpisode) -> Boolean
    ) {
        run {
            txtTitle.text = episode.title
            // Both branches set the text color, foreground and click listener, so a recycled
            // holder keeps none of these from the episode it showed before.
            if (isActive(episode)) {
                txtTitle.setTextColor(
                    ContextCompat.getColor(
                        this@MomentViewHolder.itemView.context,
                        R.color.white
                    )
                )
                // View foreground is only available from API 23, so older devices show no ripple.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    root.foreground =
                        this@MomentViewHolder.itemView.context.getDrawable(R.drawable.ripple_simple_light)
                }
                root.setOnClickListener { momentClick(episode) }
            } else {
                txtTitle.setTextColor(
                    ContextCompat.getColor(
                        this@MomentViewHolder.itemView.context,
                        R.color.neutral_400
                    )
                )
                root.setBackgroundColor(
                    ContextCompat.getColor(
                        this@MomentViewHolder.itemView.context,
                        android.R.color.transparent
                    )
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    root.foreground = null
                }
                root.setOnClickListener(null)
            }

            // A null label or title becomes an empty string, so the format string still receives
            // both of its arguments.
            txtSubtitle.text =
                this@MomentViewHolder.itemView.context.getString(
                    R.string.subtitle_important_moments,
                    episode.importantMomentLabel.orEmpty(),
                    episode.importantMomentTitle.orEmpty()
                )
        }
    }
}
