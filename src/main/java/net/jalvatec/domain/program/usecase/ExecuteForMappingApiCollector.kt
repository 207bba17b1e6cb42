/*
 * Converts program-API results into the app's Program model as they pass through a flow.
 * ExecuteForMappingApiFlow wraps its source flow and hands each emitted Resource to the collector
 * here, which rebuilds it and re-emits it downstream. Failures keep their message, status and
 * code. Successes are flattened from the nested getProgram payload, and GetProgramUseCaseImp maps
 * each episode.
 */
package net.jalvatec.domain.program.usecase

import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.R
import net.jalvatec.data.sharemodel.Channel
import net.jalvatec.data.sharemodel.Program
import net.jalvatec.data.sharemodel.program.GetProgramResponse
import resource.Resource

internal class ExecuteForMappingApiCollector(
    private val downstream: FlowCollector<Resource<BaseResponse<Program>>>,
    private val episodeId: String,
    private val useCase: GetProgramUseCaseImp,
) : FlowCollector<Resource<BaseResponse<GetProgramResponse>>> {
    /**
     * Every read goes through a null-safe chain, so a success whose body or getProgram is null
     * still emits a Program with null fields, a null channel and an empty episodes list.
     */
    override suspend fun emit(value: Resource<BaseResponse<GetProgramResponse>>) {
        // Null episode entries are dropped before mapping. The episode whose episodeId equals the
        // constructor's episodeId gets true as mapEpisode's second argument, and every other
        // episode gets false. Channel colors are fixed resource ids, not response values.
        when (value) {
            is Resource.Failed -> downstream.emit(
                Resource.Failed(message = value.message, status = value.status, code = value.code),
            )
            is Resource.Success -> downstream.emit(
                Resource.Success(
                    data = BaseResponse(
                        body = Program(
                            id = value.data?.body?.getProgram?.id,
                            programId = value.data?.body?.getProgram?.programId,
                            image = value.data?.body?.getProgram?.image,
                            background = value.data?.body?.getProgram?.background,
                            viewCount = value.data?.body?.getProgram?.viewCount,
                            title = value.data?.body?.getProgram?.title,
                            channel = value.data?.body?.getProgram?.channelProgram?.let { channel ->
                                Channel(
                                    id = channel.channelId,
                                    name = channel.name,
                                    descriptor = channel.descriptor,
                                    icon = channel.imageName,
                                    type = channel.type,
                                    backgroundColor = R.color.neutral_900,
                                    textColor = R.color.black,
                                )
                            },
                            episodes = value.data?.body?.getProgram?.episodes?.filterNotNull()?.map { episode ->
                                useCase.mapEpisode(episode, episode.episodeId == episodeId)
                            } ?: listOf(),
                        ),
                        message = value.data?.message,
                    ),
                    message = value.message,
                    status = value.status,
                    code = value.code,
                ),
            )
            // Other resource states are not forwarded
            else -> Unit
        }
    }
}
