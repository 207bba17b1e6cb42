/*
 * Loads the channel playlist items for a playlist id from the repository and maps each one through
 * ChannelPlaylistItemMapper.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.ChannelPlaylistItemMapper
import app.editorial.component.ChannelPlaylistItem
import repository.ChannelPlaylistRepository

internal class GetChannelPlaylistsUseCaseImpl(
    private val api: ChannelPlaylistRepository
) : GetChannelPlaylistsUseCase {
    override suspend fun invoke(playlistId: String): Result<List<ChannelPlaylistItem>> {
        // A null body becomes an empty list, so a success never carries null; failures pass
        // through unmapped.
        return api.fetchPlaylists(playlistId).map { response ->
            (response.body ?: emptyList()).map { item ->
                ChannelPlaylistItemMapper.map(item)
            }
        }
    }
}
