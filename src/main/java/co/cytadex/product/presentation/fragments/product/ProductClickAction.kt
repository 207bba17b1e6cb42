/*
 * Runs one of several no-argument actions picked by kind, reading its inputs from first and
 * second. Kind 0 asks the ProductViewModel to refresh with the id in first. Kinds 3 and 4 hand a
 * ContentItem or an EpisodeProgramItem to the callback in first. Any other kind forwards a Program
 * to AdsCallbacks.onProgramSelected.
 */
package co.cytadex.product.presentation.fragments.product

import editorial.adapter.AdsCallbacks
import androidx.compose.runtime.State
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.product.presentation.ProductViewModel
import components.Program
import content.ContentItem
import net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram.EpisodeProgramItem
import shorts.ShortsSelection

class ProductClickAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (second as ProductViewModel).refresh(first as String)
            Unit
        }
        // case 1, the product page's dislike, is ProductDislikeAction (ProductVoteActions.kt)
        2 -> {
            // Kind 2 returns a Boolean instead of Unit: it is true only when the selection's
            // contentId equals item.id and the selection is active.
            val selection = first as State<*>
            val item = second as ContentItem
            (selection.value as ShortsSelection).contentId == item.id && (selection.value as ShortsSelection).isActive
        }
        3 -> {
            (first as (Any?) -> Any?).invoke(second as ContentItem)
            Unit
        }
        4 -> {
            (first as (Any?) -> Any?).invoke(second as EpisodeProgramItem)
            Unit
        }
        else -> {
            (first as AdsCallbacks).onProgramSelected(second as Program)
            Unit
        }
    }
}
