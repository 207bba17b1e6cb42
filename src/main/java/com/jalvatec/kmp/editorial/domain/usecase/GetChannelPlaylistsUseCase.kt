/*
 * Declares the contract for loading a playlist's channel playlist items as a Result.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.ChannelPlaylistItem

interface GetChannelPlaylistsUseCase {
    suspend operator fun invoke(playlistId: String): Result<List<ChannelPlaylistItem>>
}
