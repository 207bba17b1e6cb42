/*
 * Loads a program from the repository and turns it into a domain Program wrapped in a
 * BaseResponse. The response body is copied into a fresh ProgramDTO. Each episode is rebuilt
 * through copyEpisode, with its playing flag set by comparing its id to the requested episodeId.
 * ProgramMapper then converts the DTO using two color resources. Failures from the repository or
 * from the mapping are normalised, so callers only see JalvatecException.
 */
package com.jalvatec.kmp.channel.program.domain.usecase

import com.jalvatec.kmp.channel.channel.data.model.ChannelDTO
import com.jalvatec.kmp.channel.episode.data.model.EpisodeDTO
import com.jalvatec.kmp.channel.program.data.model.GetProgramResponse
import com.jalvatec.kmp.channel.program.data.model.ProgramDTO
import com.jalvatec.kmp.channel.program.domain.model.Program
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.JalvatecException
import mapper.ProgramMapper
import net.jalvatec.R
import repository.ProgramRepository

class GetProgramUseCaseImpl(
    private val api: ProgramRepository,
) : GetProgramUseCase {

    /**
     * The repository takes uuid first, then page and limit, which differs from this method's
     * parameter order. A null body does not fail: every field becomes null and the episode list
     * empty.
     */
    override suspend fun getProgram(
        page: Int,
        limit: Int,
        uuid: String,
        episodeId: String
    ): Result<BaseResponse<Program>> = api.getProgramById(uuid, page, limit)
        .map { response: BaseResponse<GetProgramResponse> ->
            val bodyResponse = response.body

            // Channel is copied field by field into a new ChannelDTO, or stays null when absent.
            val programDTO = ProgramDTO(
                programId = bodyResponse?.getProgram?.programId,
                background = bodyResponse?.getProgram?.background,
                id = bodyResponse?.getProgram?.id,
                image = bodyResponse?.getProgram?.image,
                viewCount = bodyResponse?.getProgram?.viewCount,
                channel = bodyResponse?.getProgram?.channelProgram?.let { channelProgram: ChannelDTO ->
                    ChannelDTO(
                        channelId = channelProgram.channelId,
                        name = channelProgram.name,
                        descriptor = channelProgram.descriptor,
                        imageName = channelProgram.imageName,
                        type = channelProgram.type
                    )
                },
                episodes = bodyResponse?.getProgram?.episodes?.takeIf { list -> list.isNotEmpty() }
                    ?.mapNotNull { episodeDTO: EpisodeDTO? ->
                        if (episodeDTO == null) return@mapNotNull null
                        // Every non-null episode whose id equals episodeId is flagged, so
                        // duplicates would all be flagged; for episodes [e1, null, e2] and
                        // episodeId "e2" the result is [e1 not playing, e2 playing]. A null or
                        // empty list yields an empty list.
                        if (episodeDTO.episodeId == episodeId) {
                            episodeDTO.copyEpisode(isCurrent = true)
                        } else {
                            episodeDTO.copyEpisode(isCurrent = false)
                        }
                    } ?: emptyList(),
                title = bodyResponse?.getProgram?.title
            )

            // The response message is carried over unchanged alongside the mapped Program.
            BaseResponse(
                ProgramMapper.toProgram(
                    programDTO,
                    R.color.neutral_900,
                    R.color.black
                ),
                response.message
            )
        }.recoverCatching { throwable: Throwable ->
            if (throwable is JalvatecException) {
                // Throwing inside recoverCatching keeps the Result a failure, and
                // JalvatecException passes through unchanged.
                throw throwable
            } else {
                // Any other failure, including one thrown while mapping, becomes a
                // JalvatecException with code 0. A null message becomes an empty string.
                throw JalvatecException(throwable.message.orEmpty(), 0)
            }
        }

    companion object {
        // Rebuilds the episode with a trimmed program and the given "current" flag.
        private fun EpisodeDTO.copyEpisode(isCurrent: Boolean): EpisodeDTO {
            // Descriptor falls back to the channel's descriptor, then to an empty string when both
            // are missing.
            val descriptor = descriptor ?: channel?.descriptor.orEmpty()
            // The program is reduced to id and title, each an empty string when null, and
            // horizontalSmallPoster is always cleared.
            return EpisodeDTO(
                episodeId = episodeId,
                channel = channel,
                id = id,
                image = image,
                title = title,
                duration = duration,
                endedAt = endedAt,
                showTime = showTime,
                startedAt = startedAt,
                viewCount = viewCount,
                horizontalSmallPoster = emptyList(),
                program = ProgramDTO(
                    programId = program?.programId.orEmpty(),
                    title = program?.title.orEmpty()
                ),
                downloadable = downloadable,
                descriptor = descriptor,
                isClip = isClip,
                isPlaying = isCurrent,
            )
        }
    }
}
