/*
 * Renders one grid cell of episodes, choosing its content from the load state read out of
 * pagingItems. It shows a progress footer with a handler built from pagingItems, a site
 * placeholder, or an EpisodeVodCard for a non-null item. Each branch opens its own keyed group
 * with composer.K and closes it with composer.E before returning or throwing.
 */
package net.jalvatec.features.home.homemain

import androidx.compose.foundation.text.s1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import androidx.paging.r_2
import common.HomeFeedFooterProgress
import common.HomeFeedFooterSitePlaceholder
import app.editorial.component.VodEpisode
import net.jalvatec.features.home.homemain.editorialcomponent.EpisodeVodCard
import androidx.compose.foundation.layout.fillMaxWidth

class HomeGridContent(
    private val pagingItems: LazyPagingItems<VodEpisode>,
) : (x.k_2, VodEpisode?, Composer, Int) -> Unit {

    override fun invoke(
        gridItems: x.k_2,
        item: VodEpisode?,
        composer: Composer,
        changed: Int,
    ) {
        val loadState = pagingItems.e().c
        if (loadState is r_2.a_2) {
            composer.K(-4728823)
            val itemsChanged = composer.x(pagingItems)
            var onRetry = composer.v()
            if (itemsChanged || onRetry == Composer.Empty) {
                // The handler is rebuilt with s1_2 and stored only when composer.x reports
                // pagingItems changed or the slot holds Composer.Empty. Otherwise the earlier
                // handler is reused.
                onRetry = s1_2(pagingItems, 15)
                composer.p(onRetry)
            }
            HomeFeedFooterProgress(onRetry as () -> Unit, null, 0L, 0L, composer, 0, 14)
            composer.E()
        } else if (loadState == r_2.b_2.b) {
            composer.K(-4578163)
            HomeFeedFooterSitePlaceholder(6, 0, composer, Modifier.fillMaxWidth(1.0f))
            composer.E()
        } else {
            // Any state other than the three handled kinds closes its group and then throws
            // NoWhenBranchMatchedException.
            if (loadState !is r_2.c_2) {
                composer.K(-277249124)
                composer.E()
                throw NoWhenBranchMatchedException()
            }
            composer.K(-4383948)
            if (item == null) {
                composer.K(-4383949)
                composer.E()
            } else {
                composer.K(-4383948)
                EpisodeVodCard(item.episodeItem, item.currentEpisode, composer, 384)
                composer.E()
            }
            composer.E()
        }
    }
}
