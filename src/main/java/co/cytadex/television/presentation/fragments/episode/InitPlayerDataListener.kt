/*
 * Copies player data into the episode screen: the cost text goes onto the player, and melneNia
 * goes into the view model.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.player.media.ReceiverData
import co.cytadex.player.models.television.Television

internal class InitPlayerDataListener(private val fragment: EpisodeFragment) : (ReceiverData) -> Unit {
    override fun invoke(data: ReceiverData) {
        // Data that is not Television sets costText to null.
        fragment.binding.player.costText = (data.data as? Television)?.ispCost
        (data.data as? Television)?.melneNia?.let {
            fragment.viewModel.melneNia = it
        }
    }

}
