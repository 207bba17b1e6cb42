/*
 * Feeds every episode state from the view model into EpisodeStateCollector, suspending while
 * collecting.
 */
package co.cytadex.television.presentation.fragments.episode

internal suspend fun EpisodeFragment.listenToViewModel() {
    viewModel.episodeStateFlow.collect(EpisodeStateCollector(this))
}
