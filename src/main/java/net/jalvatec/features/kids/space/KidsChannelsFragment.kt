/*
 * Drives a player screen from a view model's state flow: onViewCreated builds an ExoPlayer and two
 * Compose areas, starts collecting state and, on a fresh view model, asks for the opening
 * playlist. Each state goes through render, which copies the status and channel list into Compose
 * state objects and hands a new stream link to play. Channel taps and retries go back to the view
 * model, and its next state returns through render. Each stream gets a new player listener that
 * holds this fragment and the session number. onDestroyView releases the player, so a recreated
 * view starts over from the view model's current state.
 */
package net.jalvatec.features.kids.space

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.findNavController
import app.brush.ProductThemeHolder
import app.editorial.component.ChannelPlaylistItem
import app.ui.headernavigation.HeaderNavigationAction
import app.ui.headernavigation.HeaderNavigationBar
import co.cytadex.base.BaseFragment
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.editorial.presentation.kidschannels.KidsChannelsViewModel
import com.jalvatec.kmp.editorial.presentation.kidschannels.KidsChannelsViewState
import io.siahrokh.designsystem.Mode
import io.siahrokh.designsystem.Product
import io.siahrokh.designsystem.Tone
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.headernavigation.HeaderNavigationTitleStyle
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The kids channels player, opened with a channel playlist's id under "navigationModel" (a playlist's tap in the kids
 * space's collection sheet): it plays the playlist's schedule on now and lists the channels of its component under
 * the back header, in the kids theme; a channel's tap plays that channel's playlist.
 */
class KidsChannelsFragment : BaseFragment() {
    /**
     * The Compose state objects below are read by ChannelsSection, so writing any of them redraws
     * the list.
     */
    val viewModel: KidsChannelsViewModel by viewModel()
    val channels = mutableStateOf<List<KidsChannel>>(emptyList())
    val headline = mutableStateOf<String?>(null)
    val viewStatus = mutableStateOf(ViewStatus.INITIAL)
    val isPlaybackUnavailable = mutableStateOf(false)

    /** Counts the streams started; a player listener acts only while its stream is the last one. */
    var sessionCounter = 0

    /** The channel whose stream was asked for last. */
    var currentChannelId = ""
    /**
     * The last non-empty playlist list that render saw; updateChannelList builds the rows from it.
     */
    private var playlists: List<ChannelPlaylistItem> = emptyList()
    /**
     * Exists only between onViewCreated and onDestroyView; play does nothing while it is null.
     */
    private var player: ExoPlayer? = null
    /**
     * Only one listener is attached at a time: play removes the old one before adding the next.
     */
    private var playerListener: KidsChannelsPlayerListener? = null
    /**
     * Lets render skip a state that repeats the link already playing; retryPlayback clears it to
     * force a restart.
     */
    private var playingUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_kids_channels, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        player = ExoPlayer.Builder(requireContext()).build().also { view.findViewById<PlayerView>(R.id.player_view).player = it }
        view.findViewById<ComposeView>(R.id.header).setContent {
            ProductThemeHolder.Theme(Mode.Base, Product.Kids, Tone.Light) {
                HeaderNavigationBar(
                    modifier = Modifier.fillMaxWidth(),
                    title = getString(R.string.kids_channels_back_title),
                    titleStyle = HeaderNavigationTitleStyle.Small,
                    onTitleClick = { findNavController().navigateUp() },
                    startActions = persistentListOf(
                        HeaderNavigationAction(painterResource(R.drawable.ic_chevron_right_line), onClick = { findNavController().navigateUp() }),
                    ),
                )
            }
        }
        view.findViewById<ComposeView>(R.id.channels).setContent {
            ProductThemeHolder.Theme(Mode.Base, Product.Kids, Tone.Light) {
                ChannelsSection(
                    headline = headline.value,
                    items = channels.value,
                    onChannelClick = ::selectChannel,
                    error = isPlaybackUnavailable.value || viewStatus.value == ViewStatus.FAILED,
                    loading = viewStatus.value == ViewStatus.LOADING,
                    onRetry = ::retryPlayback,
                )
            }
        }
        // Collects only while the view is at least started; on each restart the flow hands render
        // its current state again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.state.collect(::render) }
        }
        // A view model that survives a view recreation keeps its state, so only a fresh one is
        // asked to load; a missing argument loads "".
        if (viewModel.state.value.viewStatus == ViewStatus.INITIAL) {
            currentChannelId = arguments?.getString("navigationModel").orEmpty()
            viewModel.selectedPlaylistId = currentChannelId
            viewModel.getChannelPlaylist(currentChannelId, false)
        }
    }

    /**
     * Called for every emitted state, including repeats, so each step has to be harmless when
     * repeated.
     */
    private fun render(state: KidsChannelsViewState) {
        viewStatus.value = state.viewStatus
        // A channel's own playlist may list no channels: the list shown stays.
        state.channelPlaylist?.playlistComponent?.takeIf { !it.playlists.isNullOrEmpty() }?.let {
            headline.value = it.title
            playlists = it.playlists.orEmpty()
        }
        // Runs even when the playlists did not change, which rebuilds the same rows.
        updateChannelList()
        val url = state.playingSchedule?.sourceAbsoluteUrl
        // For example, two states with the same link start the stream once, and a LOADING state
        // never plays even if it carries a link.
        if (state.viewStatus == ViewStatus.SUCCESS && url != null && url != playingUrl) play(url)
    }

    /**
     * The counter is raised before the listener is made, so the new listener holds the new session
     * number.
     */
    private fun play(url: String) {
        val player = player ?: return
        playingUrl = url
        isPlaybackUnavailable.value = false
        sessionCounter++
        playerListener?.let(player::removeListener)
        playerListener = KidsChannelsPlayerListener(sessionCounter, this).also(player::addListener)
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.play()
    }

    /**
     * The current stream keeps playing until the view model's new state brings a different link to
     * render.
     */
    private fun selectChannel(channel: KidsChannel) {
        currentChannelId = channel.id
        viewModel.selectedPlaylistId = channel.id
        viewModel.mutableState.update { it.copy(pendingChannelId = channel.id) }
        viewModel.getChannelPlaylist(channel.id, false)
    }

    /** The asked-for channel plays: it is the selected one now. */
    fun updateSelectedChannel() {
        // With pending "a" and playing "b", playing becomes "a"; with pending "", playing stays
        // "b"; pending is cleared either way.
        viewModel.mutableState.update { it.copy(playingChannelId = it.pendingChannelId.ifEmpty { it.playingChannelId }, pendingChannelId = "") }
        updateChannelList()
    }

    fun updateChannelList() {
        // A null id or title becomes ""; the age tag is always empty.
        channels.value = playlists.map { KidsChannel(it.channelPlaylistId.orEmpty(), it.title.orEmpty(), it.logoPath, "") }
    }

    fun showLivePlaybackUnavailable() {
        // ChannelsSection shows its error for this flag as well as for a FAILED status.
        isPlaybackUnavailable.value = true
    }

    /** Loads the playlist again when it failed, else starts its stream again. */
    fun retryPlayback() {
        isPlaybackUnavailable.value = false
        if (viewModel.state.value.viewStatus == ViewStatus.FAILED) {
            viewModel.getChannelPlaylist(viewModel.selectedPlaylistId.orEmpty(), false)
        } else {
            // playingUrl is cleared first so play runs again for the same link; if nothing has
            // played yet, nothing happens.
            playingUrl?.let { playingUrl = null; play(it) }
        }
    }

    /**
     * Clearing playingUrl lets the next view's first successful state play its stream again on the
     * new player.
     */
    override fun onDestroyView() {
        player?.release()
        player = null
        playerListener = null
        playingUrl = null
        super.onDestroyView()
    }
}
