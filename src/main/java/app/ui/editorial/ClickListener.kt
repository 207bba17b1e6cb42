/*
 * One View.OnClickListener whose what code picks among three click actions, with any and any2 cast
 * to the types that action needs. A mismatched type throws ClassCastException at click time, not
 * at construction.
 */
package app.ui.editorial

import android.view.View
import app.editorial.component.ComponentBannerNormal
import app.dalroria.DalroRiaModel
import app.ui.binding4.DialogVodEpisodeListBinding
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.search.filter.domain.model.Filter
import ui.extensions.hide
import net.jalvatec.features.editorialadapter.adapter.banner.normal.BannerNormalViewHolder
import net.jalvatec.newplayer.presentation.dialog.serial.DalroRiaFragment

/** Click handler; [what] selects which action runs with [any] and [any2]. */
class ClickListener(
    private val what: Int,
    private val any: Any?,
    private val any2: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (what) {
            0 -> {
                // Case 0 expects a BannerNormalViewHolder and a ComponentBannerNormal.
                val bannerNormalViewHolder = any as BannerNormalViewHolder
                val bannerNormal = any2 as ComponentBannerNormal
                // The holder's listener may be null. With no banners, the event data passed is
                // null.
                bannerNormalViewHolder.listener?.onShowAll(bannerNormal.showAllUri, bannerNormal.banners.firstOrNull()?.cardEventData)
            }
            // Case 1 calls a nullable Filter.Item callback with any2. A null callback makes the
            // click do nothing.
            1 -> {
                (any as ((Filter.Item) -> Unit)?)?.invoke(any2 as Filter.Item)
            }
            else -> {
                // Any other code hides the fragment's error layout, reselects the current season
                // if one is set, and reports the error handling to analytics.
                val dalroRiaFragment = any as DalroRiaFragment
                val dalroRiaModel = any2 as DalroRiaModel
                // binding!! throws if the fragment's binding is null.
                val dialogVodEpisodeListBinding = dalroRiaFragment.binding!! as DialogVodEpisodeListBinding
                val layoutError = dialogVodEpisodeListBinding.layoutError
                layoutError.hide()
                dalroRiaModel.currentSeason?.let {
                    dalroRiaFragment.viewModel.selectSeason(it.toInt())
                }
                AnalyticsEvents.trackErrorHandling(dalroRiaFragment.analytics)
            }
        }
    }
}
