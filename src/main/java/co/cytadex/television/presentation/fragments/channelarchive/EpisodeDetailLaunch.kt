/*
 * Loads one episode's details from the channel repository and mirrors the result into the view
 * model's episode detail state. run fills a callback holder with loading, success and failure
 * handlers, calls doBefore and marks loading. It then collects the repository flow in the calling
 * coroutine and sends each Resource to the matching handlers; doAfter runs once the flow
 * completes. On success it also marks the episode as playing and checks its favorite status.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import net.jalvatec.data.sharemodel.Episode
import resource.Resource

class EpisodeDetailLaunch(
    private val model: ChannelArchiveViewModel,
    private val episodeId: String,
    private val detailId: String
) {
    suspend fun run(scope: CoroutineScope) {
        // doBefore, doAfter and onFailedWithCode keep the values CallBack gives them; only the
        // three handlers below are set here.
        val back = NewBaseViewModel.CallBack<Episode>()
        back.apply {
            onLoading = { isLoading, viewStatus ->
                model.episodeDetailState.update {
                    it.copy(
                        isLoading = isLoading,
                        viewStatus = viewStatus
                    )
                }
            }
            // isLoading is not changed here, because the emit branch has already called
            // onLoading(false) before this runs.
            onSuccess = { episode, viewStatus ->
                model.setPlayingEpisode(episodeId)
                model.episodeDetailState.update {
                    it.copy(
                        episode = episode,
                        viewStatus = viewStatus
                    )
                }
                model.checkArchiveFavoriteItem(episodeId)
            }
            onFailed = { error, viewStatus ->
                model.episodeDetailState.update {
                    it.copy(
                        viewStatus = viewStatus,
                        message = error
                    )
                }
            }
        }
        back.doBefore.invoke()
        back.onLoading.invoke(true, ViewStatus.LOADING)
        // collect suspends run until the flow ends, so the caller's coroutine stays busy for the
        // whole request.
        model.channelRepository.getEpisodeDetail(detailId)
            .onCompletion {
                back.doAfter.invoke()
            }
            .collect(object : FlowCollector<Resource<Episode>> {
                override suspend fun emit(value: Resource<Episode>) {
                    // Resource values other than Success and Failed fall through and leave the
                    // state unchanged.
                    when (value) {
                        is Resource.Success -> {
                            // Loading is switched off with status LOADING first. onSuccess then
                            // overwrites that status with SUCCESS, so the state ends as not
                            // loading and SUCCESS.
                            back.onLoading.invoke(false, ViewStatus.LOADING)
                            back.onSuccess.invoke(
                                value.data,
                                ViewStatus.SUCCESS,
                            )
                        }
                        is Resource.Failed -> {
                            back.onLoading.invoke(false, ViewStatus.LOADING)
                            // The throwable goes to onFailedWithCode first. onFailed then stores
                            // the message with FAILED, which replaces the LOADING status set just
                            // before.
                            back.onFailedWithCode(value.throwable, value.message, ViewStatus.FAILED)
                            back.onFailed.invoke(value.message, ViewStatus.FAILED)
                        }
                        else -> {}
                    }
                }
            })
    }
}
