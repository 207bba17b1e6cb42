/*
 * Routes a click to a holder's listener using an integer type fixed at construction. Each branch
 * casts the holder and data to the pair it expects, so a mismatched pair throws ClassCastException
 * on click, and a null listener drops the click.
 */
package app.hero.section

import android.view.View
import app.editorial.component.ComponentHeroSection
import app.editorial.component.KidsComponentVodEpisodeLarge
import app.epg.EpisodeByDateFooter
import app.recycler.BaseViewHolder
import app.viewholder.ButtonViewHolder
import net.jalvatec.R
import net.jalvatec.features.kid.home.adapter.vod.large.VodEpisodeLargeViewHolder

class HeroClickListener(
    private val holder: BaseViewHolder,
    private val data: Any?,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Reports the play_full label text first, then the full-match episode with a null
            // second argument.
            0 -> {
                with(holder as HeroSectionViewHolder) {
                    with(data as ComponentHeroSection) {
                        listener?.onClickLabel(itemView.context.getString(R.string.play_full))
                        listener?.onEpisodeClick(this.fullMatchEpisode, null)
                    }
                }
            }
            // Passes the show-all URI and the first episode's card data, which is null when the
            // episode list is empty.
            1 -> {
                with(holder as VodEpisodeLargeViewHolder) {
                    with(data as KidsComponentVodEpisodeLarge) {
                        listener?.onTagClick(this.showAllUri, this.vodEpisodes.firstOrNull()?.cardEventData)
                    }
                }
            }
            else -> {
                // Any type other than 0 or 1 lands here and selects the footer's date.
                with(holder as ButtonViewHolder) {
                    (data as EpisodeByDateFooter).let {
                        listener?.onIdSelected(it.footerDate)
                    }
                }
            }
        }
    }
}
