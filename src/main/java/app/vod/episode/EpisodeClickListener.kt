package app.vod.episode

import android.view.View
import app.editorial.component.VodEpisode
import app.recycler.BaseViewHolder
import editorial.adapter.AdsCallbacks

/**
 * Click on an episode of a VOD row: hands the episode and its row's position to the page's callbacks.
 */
class EpisodeClickListener(
    private val clickListener: AdsCallbacks,
    private val episode: VodEpisode,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        clickListener.onVodEpisodeClick(episode, holder.bindingAdapterPosition)
    }
}
