/*
 * Fetches episodes for a tag and, on success, rebuilds one tab's item in the view model's episode
 * list. load builds a callback whose success handler does the rebuild, then signals doBefore and
 * loading. It collects the repository flow until it completes, dispatching each Success or Failed
 * result, and returns the already-used callback.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.onCompletion
import net.jalvatec.data.sharemodel.Tag
import net.jalvatec.data.sharemodel.tagmodule.GetEpisodesByTagIdResponse
import resource.Resource
import state.updateState

/**
 * Loads episodes for a specific tag in the navigation tabs
 */
internal class TagEpisodesLoader(
    private val viewModel: EpisodeViewModel,
    private val tag: Tag,
    private val indexOfTab: Int,
    private val tagById: Tag,
) {
    suspend fun load(): NewBaseViewModel.CallBack<BaseResponse<GetEpisodesByTagIdResponse>> {
        val back = NewBaseViewModel.CallBack<BaseResponse<GetEpisodesByTagIdResponse>>()
        // Nothing is replaced when the body, its container or the episode list is null; the
        // indexed assignment needs indexOfTab to be a valid position in getEpisodeItems().
        back.onSuccess = { response: BaseResponse<GetEpisodesByTagIdResponse>?, _: ViewStatus ->
            response?.body?.let { episodeResponse ->
                episodeResponse.episodesByTagIdContainer?.episodes?.let { episodes ->
                    viewModel.getEpisodeItems()[indexOfTab] = viewModel.channelRepository.createTabItem(
                        tagId = tag.id,
                        title = tag.name,
                        episodes = episodes,
                        index = indexOfTab,
                        currentEpisodeId = viewModel.getCurrentEpisode()?.episodeId
                    )
                }
            }
            viewModel.episodeListStageState.updateState {
                // Runs on every success, even when no tab was replaced, and keeps the current
                // selectedIndex.
                copy(
                    selectedIndex = selectedIndex
                )
            }
        }
        back.doBefore()
        back.onLoading(true, ViewStatus.LOADING)

        // The fetch uses tagById's id, while the rebuilt tab item takes its id and title from tag.
        viewModel.bannerRepository.getBannerEpisodesByTag(
            tagId = tagById.id,
            limit = 8,
            offset = 0,
            isRemove = true
        ).onCompletion {
            // doAfter runs once the flow ends, whether normally, by exception or by cancellation.
            back.doAfter()
        }.collect { result ->
            if (result is Resource.Success) {
                back.onLoading(false, ViewStatus.LOADING)
                back.onSuccess(result.data, ViewStatus.SUCCESS)
            } else if (result is Resource.Failed) {
                back.onLoading(false, ViewStatus.LOADING)
                back.onFailed(result.message, ViewStatus.FAILED)
            }
        }
        return back
    }
}
