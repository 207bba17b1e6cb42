package app.viewholder

import android.view.View
import app.epg.EpisodeByDateFooter
import app.recycler.BaseViewHolder
import com.jalvatec.kmp.channel.episode.domian.model.Episode

/**
 * Click on a row of the channel's episode lists; the holder tells the row: a tag list's grid card
 * opens the episode as a search result, the by-date footer asks for the day before, and a card of
 * the by-date list plays the episode.
 */
class CardClickListener(
    private val holder: BaseViewHolder,
    private val data: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (holder) {
            is GridViewHolder -> (data as Episode).let {
                holder.listener?.onSearch(it.episodeId, it.title, holder.bindingAdapterPosition, it.isClip)
            }
            is ButtonViewHolder -> holder.listener?.onIdSelected((data as EpisodeByDateFooter).footerDate)
            else -> (holder as CardViewHolder).listener?.onEpisodeAction(data as Episode, holder.bindingAdapterPosition)
        }
    }
}
