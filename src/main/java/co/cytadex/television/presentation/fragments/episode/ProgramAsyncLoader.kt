/*
 * Fetches a program through the repository flow and routes each result into a callback whose
 * handlers update episodeState. onSuccess merges the program's episodes into the current tabs, and
 * onFailed records the status and message. run returns only after the flow has finished, so the
 * returned callback stands for a completed request.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import net.jalvatec.data.sharemodel.Program
import resource.Resource
import state.updateState

class ProgramAsyncLoader(
    private val model: EpisodeViewModel,
    private val programId: String,
    private val from: Int,
    private val offset: Int,
) {
    suspend fun run(): NewBaseViewModel.CallBack<BaseResponse<Program>> {
        val programResCallBack: NewBaseViewModel.CallBack<BaseResponse<Program>> = CallBackFactory.create(Unit)
        // A null body, or a program with null or empty episodes, leaves the state untouched.
        programResCallBack.onSuccess = { response, _ ->
            response?.body?.let { program ->
                if (!program.episodes.isNullOrEmpty()) {
                    // The current tabs are passed as similar content together with the current
                    // episode id, and the mapped result replaces tabs wholesale.
                    val tabs = model.tabMapper.withProgramEpisodes(
                        programTitle = program.title,
                        programEpisodes = program.episodes,
                        similarContent = model.currentTabs(),
                        episodeId = model.currentEpisode()?.episodeId
                    )
                    updateState(model.episodeState) { copy(tabs = tabs) }
                }
            }
        }
        programResCallBack.onFailed = { message, status ->
            updateState(model.episodeState) {
                copy(
                    status = status,
                    message = message
                )
            }
        }
        programResCallBack.doBefore.invoke()
        programResCallBack.onLoading.invoke(true, ViewStatus.LOADING)
        model.programRepository.getProgram(
            from, offset, programId, model.currentEpisode()?.episodeId
        )
            .onCompletion { programResCallBack.doAfter.invoke() }
            .collect(object : FlowCollector<Resource<BaseResponse<Program>>> {
                override suspend fun emit(value: Resource<BaseResponse<Program>>) {
                    // Loading is switched off before each success or failure handler runs; any
                    // other Resource emission is ignored.
                    when (value) {
                        is Resource.Success -> {
                            programResCallBack.onLoading.invoke(false, ViewStatus.LOADING)
                            programResCallBack.onSuccess.invoke(value.data, ViewStatus.SUCCESS)
                        }

                        is Resource.Failed -> {
                            programResCallBack.onLoading.invoke(false, ViewStatus.LOADING)
                            programResCallBack.onFailed.invoke(value.message, ViewStatus.FAILED)
                        }

                        else -> Unit
                    }
                }
            })
        // The caller receives the same callback whose handlers were set above.
        return programResCallBack
    }
}
