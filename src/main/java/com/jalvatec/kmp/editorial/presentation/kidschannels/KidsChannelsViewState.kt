package com.jalvatec.kmp.editorial.presentation.kidschannels

import co.cytadex.base.enum_.ViewStatus
import app.editorial.component.ChannelPlaylistDetail
import app.editorial.component.ChannelPlaylistSchedule

/**
 * Channel ids use an empty string, not null, to mean "none". The view model checks isEmpty before
 * matching them against the loaded playlists.
 */
data class KidsChannelsViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val channelPlaylist: ChannelPlaylistDetail? = null,
    val playingSchedule: ChannelPlaylistSchedule? = null,
    val upcomingSchedule: ChannelPlaylistSchedule? = null,
    val message: String? = null,
    /** Channel asked for by the caller; while set, the default playlist is not applied. */
    val requestedChannelId: String = "",
    /** Channel chosen but not yet playing; cleared when the loaded playlists don't contain it. */
    val pendingChannelId: String = "",
    /** Channel currently highlighted; falls back to the default playlist when nothing else is selected. */
    val playingChannelId: String = "",
)
