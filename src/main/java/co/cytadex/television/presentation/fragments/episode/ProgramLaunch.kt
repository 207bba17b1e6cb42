/*
 * Loads one page of a program's episodes into the episode view model. run sets the success and
 * failure callbacks, calls doBefore and signals loading. It then collects the repository flow with
 * ProgramFlowCollector, and ProgramCompletionHandler calls doAfter once the flow ends.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onCompletion
import net.jalvatec.data.sharemodel.Program

internal class ProgramLaunch(
    private val model: EpisodeViewModel,
    private val programId: String,
    private val from: Int,
    private val offset: Int
) {
    suspend fun run(scope: CoroutineScope) {
        val callBack: NewBaseViewModel.CallBack<BaseResponse<Program>> = CallBackFactory.create(Unit)
        callBack.onSuccess = ProgramLoadedCallback(model)
        callBack.onFailed = ProgramErrorCallback(model)
        callBack.doBefore()
        callBack.onLoading(true, ViewStatus.LOADING)
        // Passes from, offset, programId and the current episode's id, which is null when there is
        // no current episode.
        val flow = model.favoriteRepository.getProgramEpisodes(
            from, offset, programId, model.getCurrentEpisode()?.episodeId
        )
        val handler = ProgramCompletionHandler(callBack)
        // Collection suspends run until the flow completes; the handler then calls doAfter.
        flow.onCompletion(handler).collect(ProgramFlowCollector(callBack))
    }
}
