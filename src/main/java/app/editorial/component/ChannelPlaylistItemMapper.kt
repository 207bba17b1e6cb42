package app.editorial.component

import app.text.ImagePathMapper
import com.jalvatec.kmp.editorial.data.model.ChannelPlaylistItemDTO

/** Moved from the merged class androidx.compose.material.ripple.q_2 (its `p`). */
object ChannelPlaylistItemMapper {
    @JvmStatic
    fun map(dto: ChannelPlaylistItemDTO): ChannelPlaylistItem {
        // The logo path goes through ImagePathMapper, while the id and title are copied
        // unchanged.
        return ChannelPlaylistItem(dto.channelPlaylistId, dto.title, ImagePathMapper.map(dto.logoPath))
    }
}
