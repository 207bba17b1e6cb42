/*
 * Applies episode list and tab states to the episode screen. Failures show a retry message, and
 * loading hides the empty view and mirrors the refreshing flag on the swipe layout. Success either
 * shows the empty view or submits episodes and tabs to their adapters and scrolls to the selected
 * position.
 */
package co.cytadex.television.presentation.fragments.episode

import extensions.ViewExtensions

import state.ResultStatus
import state.TabsViewState

internal class TabsStateHandler(
    private val fragment: EpisodeFragment,
) : (TabsViewState) -> Unit {
    override fun invoke(state: TabsViewState) {
        when (state.status) {
            ResultStatus.FAILED -> {
                ViewExtensions.showMessage(
                    this.fragment.requireContext(),
                    state.message
                ) { this.fragment.retryLoadingTabs() }
            }

            ResultStatus.LOADING -> {
                ViewExtensions.hide(this.fragment.binding.episodeEmpty)
                this.fragment.binding.swipeRefresh.isRefreshing = state.isRefreshing
            }

            ResultStatus.SUCCESS -> {
                val episodes = state.episodes
                // With no episodes, neither adapter is updated, so the previous list and tabs
                // stay.
                if (episodes.isEmpty()) {
                    ViewExtensions.show(this.fragment.binding.episodeEmpty)
                } else {
                    ViewExtensions.hide(this.fragment.binding.episodeEmpty)
                    this.fragment.episodeAdapterLazy.value.submitList(episodes)
                    this.fragment.tabAdapterLazy.value.submitList(state.tabs)

                    with(this.fragment.binding.rvEpisodes) {
                        // post delays the scroll until the view's message queue runs it, after
                        // this handler returns.
                        post {
                            scrollToPosition(state.selectedPosition)
                        }
                    }
                }
            }

            else -> {}
        }

    }
}
