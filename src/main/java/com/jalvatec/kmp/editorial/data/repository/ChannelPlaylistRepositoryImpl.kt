/*
 * Forwards channel playlist lookups unchanged to the remote source: a single detail by group ID,
 * or playlists by tag ID.
 */
package com.jalvatec.kmp.editorial.data.repository

import repository.ChannelPlaylistRepository
import com.jalvatec.kmp.editorial.data.source.ChannelPlaylistRemoteSource

class ChannelPlaylistRepositoryImpl(
    private val source: ChannelPlaylistRemoteSource
) : ChannelPlaylistRepository {
    override suspend fun fetchDetail(groupId: String) = source.getChannelPlaylistById(groupId)

    override suspend fun fetchPlaylists(tagId: String) = source.getChannelPlaylists(tagId)
}
