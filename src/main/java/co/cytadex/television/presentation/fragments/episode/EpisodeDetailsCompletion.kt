/*
 * Runs a callback's doAfter step from a flow-completion signature, ignoring the collector and
 * failure cause so every outcome is treated alike.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles flow completion for episode details loading
 */
internal class EpisodeDetailsCompletion(
    private val back: NewBaseViewModel.CallBack<*>,
) {
    suspend operator fun invoke(flow: FlowCollector<*>, cause: Throwable?) = back.doAfter()
}
