/*
 * Contract for a tag's episodes as a plain EpgListItem list, with no Result wrapper.
 */
package com.jalvatec.kmp.channel.tag.domain.usecase

import app.epg.EpgListItem

interface LiveGetEpisodesByTagIdUseCase {
    suspend operator fun invoke(
        tagId: String,
        first: Int,
        clip: Boolean?
    ): List<EpgListItem>
}
