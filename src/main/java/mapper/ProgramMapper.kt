/*
 * Maps a program DTO to the domain Program by copying its plain fields and converting the nested
 * parts. Tags become TagDomain by id and name, and each episode goes through u1_2.toEpisode with
 * an empty second argument. The channel goes through ChannelMapper.toChannel with the caller's
 * frame and background colours. Null tags, episodes or channel stay null.
 */
package mapper

import androidx.compose.ui.platform.u1_2
import channel.ChannelMapper
import com.jalvatec.kmp.channel.program.data.model.ProgramDTO
import com.jalvatec.kmp.channel.program.domain.model.Program
import com.jalvatec.kmp.channel.tag.domain.model.TagDomain

object ProgramMapper {
    /**
     * A programme with its episodes and tags; its channel is styled with the given frame and
     * background colours.
     */
    fun toProgram(program: ProgramDTO, frameColor: Int, background: Int): Program = Program(
        id = program.id,
        programId = program.programId,
        title = program.title,
        tags = program.tags?.map { TagDomain(it.id, it.name) },
        isSingleton = program.isSingleton,
        image = program.image,
        episodes = program.episodes?.map { u1_2.toEpisode(it, "") },
        background = program.background,
        viewCount = program.viewCount,
        channel = program.channel?.let { ChannelMapper.toChannel(it, 0, 0, false, frameColor, background) },
    )
}
