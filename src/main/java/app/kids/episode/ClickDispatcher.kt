/*
 * Routes a click to one of several actions chosen by an integer kind. Each action casts the two
 * untyped values to the types it expects. A kind paired with values of other types throws at click
 * time, not when the dispatcher is built.
 */
package app.kids.episode

import android.view.View
import clickitems.IdItems
import clickitems.ValueItems
import clicklistener.ItemClickListener
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import app.viewholder.GridViewHolder
import app.kids.season.ValbeNixMainInfo
import app.editorial.component.EditorialEpisode
import app.editorial.component.KidsComponentBannerNormal
import app.editorial.component.KidsComponentEpisodeLarge
import kidstag.TagItemViewHolder
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.home.adapter.episode.large.EpisodeLargeViewHolder

/**
 * Click listener shared by several items: [kind] selects the action,
 * [first] and [second] hold the values that action works on.
 */
class ClickDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    /**
     * The view argument is never read; every branch works only from first and second.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val vh = first as EpisodeLargeViewHolder
                val item = second as KidsComponentEpisodeLarge
                // Kind 0 sends the show-all URI and the event data of the first episode card. When
                // the component has no episodes, the event data is null.
                vh.listener?.onTagClick(item.showAllUri, item.editorialEpisodes.firstOrNull()?.cardEventData)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (first as (EditorialEpisode) -> Unit).invoke(second as EditorialEpisode)
            }
            2 -> {
                val fragment = first as ValbeNixFragment
                val info = second as ValbeNixMainInfo
                val analytics = fragment.getAnalytics()
                // Kind 2 only logs an analytics event, with the age classification turned into a
                // string as the click text.
                analytics.trackEvent("age_tag_click", "click_text" to "${info.ageClassification}")
            }
            3 -> {
                val holder = first as GridViewHolder
                val episode = second as Episode
                // Kind 3 starts a search from the episode's id, title and clip flag, plus the
                // holder's own value.
                holder.listener?.onSearch(episode.episodeId, episode.title, holder.c(), episode.isClip)
            }
            4 -> {
                val holder = first as IdItems.Holder
                val listener = second as ItemClickListener?
                val id = holder.id
                // Either value may be null here, and then the click is dropped without notice.
                if (id != null && listener != null) {
                    listener.onIdClick(id)
                }
            }
            5 -> {
                val listener = first as ItemClickListener?
                val holder = second as ValueItems.Holder
                // A null listener also drops the click, but the holder itself must be present.
                listener?.onValueClick(holder.value)
            }
            else -> {
                val vh = first as TagItemViewHolder
                val item = second as KidsComponentBannerNormal
                // Every other kind, not only 6, is handled as a banner tag click. It works like
                // kind 0 but takes the event data of the first banner.
                vh.listener?.onTagClick(item.showAllUri, item.banners.firstOrNull()?.cardEventData)
            }
        }
    }
}
