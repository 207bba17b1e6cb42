/*
 * Fetches one channel playlist detail from ChannelPlaylistRepository and turns the response body
 * into the app's ChannelPlaylistDetail model, keeping the response message. The repository Result
 * is mapped, so a failure passes through unchanged and only success values are transformed. Each
 * nested part (VOD tags, informative tag, playlist component and schedules) is copied field by
 * field. The logo path is passed through ImagePathMapper.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.ChannelPlaylistItemMapper
import app.editorial.component.ChannelPlaylistDetail
import app.editorial.component.ChannelPlaylistInformativeTag
import app.editorial.component.ChannelPlaylistSchedule
import app.editorial.component.ChannelPlaylistVodTag
import app.editorial.component.PlaylistComponent
import app.text.ImagePathMapper
import com.jalvatec.kmp.network.data.model.BaseResponse
import repository.ChannelPlaylistRepository

/**
 * Implements ContentLoader over the injected repository and keeps no state of its own, so every
 * call goes straight to fetchDetail.
 */
internal class GetChannelPlaylistUseCaseImpl(
    private val api: ChannelPlaylistRepository
) : ContentLoader {
    /**
     * A null body stays null in the new BaseResponse. Each nullable list or nested object also
     * stays null when its source is null rather than becoming empty. For example, a detail with
     * vodTags null and two schedules yields vodTags null and a two-item schedules list. Playlists
     * are collected into an ArrayList through mapTo, while the other lists come from plain map.
     */
    override suspend fun fetchContent(playlistId: String): Result<BaseResponse<ChannelPlaylistDetail?>> {
        // Each item in the playlists and the default playlist are mapped the same way, through
        // ChannelPlaylistItemMapper.map.
        return api.fetchDetail(playlistId).map { response ->
            BaseResponse(
                body = response.body?.let { detail ->
                    ChannelPlaylistDetail(
                        channelPlaylistId = detail.channelPlaylistId,
                        title = detail.title,
                        logoPath = ImagePathMapper.map(detail.logoPath),
                        vodTags = detail.vodTags?.map { tag ->
                            ChannelPlaylistVodTag(
                                id = tag.id,
                                title = tag.title
                            )
                        },
                        informativeTag = detail.informativeTag?.let { tag ->
                            ChannelPlaylistInformativeTag(
                                id = tag.id,
                                designType = tag.designType,
                                faTitle = tag.faTitle,
                                enTitle = tag.enTitle,
                                createdAt = tag.createdAt,
                                updatedAt = tag.updatedAt
                            )
                        },
                        playlistComponent = detail.playlistComponent?.let { component ->
                            PlaylistComponent(
                                componentId = component.componentId,
                                title = component.title,
                                label = component.label,
                                playlists = component.playlists?.mapTo(ArrayList()) { item -> ChannelPlaylistItemMapper.map(item) },
                                defaultPlaylist = component.defaultPlaylist?.let { item -> ChannelPlaylistItemMapper.map(item) }
                            )
                        },
                        schedules = detail.schedules?.map { schedule ->
                            ChannelPlaylistSchedule(
                                startTime = schedule.startTime,
                                endTime = schedule.endTime,
                                sourceAbsoluteUrl = schedule.sourceAbsoluteUrl,
                                createdAt = schedule.createdAt,
                                updatedAt = schedule.updatedAt
                            )
                        },
                        createdAt = detail.createdAt,
                        updatedAt = detail.updatedAt
                    )
                },
                message = response.message
            )
        }
    }
}
