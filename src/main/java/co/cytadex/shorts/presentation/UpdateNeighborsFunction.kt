/*
 * A function object that passes the given list unchanged to the view model's updateNeighbors.
 */
package co.cytadex.shorts.presentation

import shortvideo.model.ShortVideo

internal class UpdateNeighborsFunction(private val viewModel: ShortsViewModel) : (List<ShortVideo>) -> Unit {
    override fun invoke(videos: List<ShortVideo>) {
        viewModel.updateNeighbors(videos)
    }
}
