/*
 * Reacts to each change in the view model's UI state by reconfiguring the float player. Each
 * emission arrives as a pair of the previous and the new state, and collectLatest drops unfinished
 * handling when a newer state arrives. A change of media id first starts a new playback session
 * and resets the player. A change of media type swaps in a child fragment resolved by qualifier
 * for that type. Clip episodes can leave the float player through a deep link. Other media get
 * titles, controls, track limits and speed applied, followed by setup specific to on-demand or
 * live media.
 */
package co.cytadex.floatplayer.ui

import android.view.View
import androidx.compose.animation.core.m1_2
import androidx.fragment.app.Fragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.floatplayer.utils.FloatPlayerUtils
import co.cytadex.navigation.model.television.ChannelArchiveNavigationModel
import co.cytadex.player.PlayerMedia
import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.featureflags.FeatureFlagDefaults
import androidx.core.content.ContextCompat as ColorCompat
import kotlin.collections.m_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.e_2
import net.jalvatec.R
import parameters.InjectionParameters
import app.player.PlayerOptionsKt
import qualifier.NameQualifier
import selectors.UiStateSelector
import trackselection.VideoTrackSelector
import java.util.UUID

private suspend fun FloatPlayerFragment.observeUiState() {
    // prev is nullable and newState is not, so prevMediaType and the id comparison below treat the
    // first emission as a change from nothing.
    FloatPlayerUtils.distinctMapNotNull(e_2.g(viewModel.uiState, UiStateSelector(1, 0))).collectLatest { (prev, newState) ->
            val prevMediaType = prev?.currentFloatMedia?.mediaType()
            val mediaType = newState.currentFloatMedia?.mediaType()

            // A new media id starts a new playback session.
            val newEpisodeId = newState.currentFloatMedia?.mediaId ?: ""
            if (prev?.currentFloatMedia?.mediaId != newState.currentFloatMedia?.mediaId) {
                // The session id is compared with lastMediaId, not only with prev. For A → null →
                // A, the second A keeps its session and sessionTracked flag. For A → B, the
                // session is new and sessionTracked is reset.
                if (newEpisodeId.isNotEmpty() && newEpisodeId != lastMediaId) {
                    playbackSessionId = UUID.randomUUID().toString()
                    lastMediaId = newEpisodeId
                    sessionTracked = false
                }
                // The player is reset and marked not playing on every id change, including a
                // change to no media.
                resetPlayerState()
                viewModel.updatePlayingState(false)
            }

            // The child fragment is replaced only when the media kind changes. Moving between two
            // episodes keeps the existing episode fragment. The first non-null media always counts
            // as a change.
            if (prevMediaType != mediaType && newState.currentFloatMedia != null) {
                val media = newState.currentFloatMedia
                var floatFragment: Fragment? = null
                when (media) {
                    is PlayerMedia.LiveMedia -> {
                        // Each kind passes one argument to its resolved fragment: the live
                        // descriptor, the episode id, an archive navigation model or the page
                        // name.
                        val args = m_2.u0(arrayOf<Any?>(media.descriptor))
                        floatFragment = ve_2.v(this)
                            .resolve(Fragment::class, InjectionParameters(args, 2), NameQualifier("floatLiveFragment")) as Fragment?
                    }
                    is PlayerMedia.EpisodeMedia -> {
                        val args = m_2.u0(arrayOf<Any?>(media.episodeId))
                        floatFragment = ve_2.v(this)
                            .resolve(Fragment::class, InjectionParameters(args, 2), NameQualifier("floatEpisodeFragment")) as Fragment?
                    }
                    is PlayerMedia.ArchiveMedia -> {
                        // Archive playback needs the channel descriptor, episode, timestamp and
                        // channel name together, so they are wrapped in one navigation model.
                        val nav = ChannelArchiveNavigationModel(
                            media.channelDescriptor,
                            media.episodeId,
                            media.timeStamp,
                            media.channelName
                        )
                        floatFragment = ve_2.v(this)
                            .resolve(Fragment::class, InjectionParameters(m_2.u0(arrayOf<Any?>(nav)), 2), NameQualifier("floatArchiveFragment")) as Fragment?
                    }
                    is PlayerMedia.LiveEventMedia -> {
                        val args = m_2.u0(arrayOf<Any?>(media.pageName))
                        floatFragment = ve_2.v(this)
                            .resolve(Fragment::class, InjectionParameters(args, 2), NameQualifier("floatLiveEventFragment")) as Fragment?
                    }
                    is PlayerMedia.ArchiveLiveEventMedia -> {
                        val args = m_2.u0(arrayOf<Any?>(media.pageName))
                        floatFragment = ve_2.v(this)
                            .resolve(Fragment::class, InjectionParameters(args, 2), NameQualifier("floatLiveEventEpisodeFragment")) as Fragment?
                    }
                    null -> {}
                }
                val transaction = androidx.fragment.app.a_2(D())
                transaction.d(R.id.float_fragment_container, floatFragment, null)
                transaction.h(true, true)
                // _binding!! throws if the view binding is null, so this collector must only run
                // while the fragment's view exists.
                _binding!!.fragmentContainer.visibility = View.VISIBLE
                D().apply {
                    C(true)
                    I()
                }
            }

            // Everything below needs media. Cleared media stops here after the reset above.
            val media = newState.currentFloatMedia ?: return@collectLatest

            // Only the on-demand kinds carry an episode. Live kinds yield null, so the clip check
            // below never applies to them.
            val episode: Episode? = when (media) {
                is PlayerMedia.EpisodeMedia -> media.episode
                is PlayerMedia.ArchiveMedia -> media.episode
                is PlayerMedia.ArchiveLiveEventMedia -> media.episode
                else -> null
            }
            // Clips leave the float player when the feature flag is on.
            if (episode?.isClip == true) {
                val flagProvider = featureFlags
                val isShortVideosEnabled = flagProvider.getFeatureValue(FeatureFlagDefaults.shortVideosFlag)
                // With the flag on, playback is paused before the route opens, and the return
                // skips all float UI setup. With the flag off, clips play here like other
                // episodes.
                if (isShortVideosEnabled) {
                    val clipEpisodeId = episode.episodeId
                    val exo = exoManager
                    exo.pausePlayer()
                    this@observeUiState.openUrl(DeepLinkUtils.buildRouteString(true, clipEpisodeId))
                    return@collectLatest
                }
            }

            _binding!!.txtTitle.text = media.title
            _binding!!.txtSubtitle.text = media.subtitle

            // The progress range and the secondary controls are reset for every new state, before
            // the per-kind setup below.
            _binding!!.progressBar.setMax(0)
            _controlsBinding!!.timeBar.setScrubberColor(ColorCompat.getColor(n0(), R.color.red))
            _controlsBinding!!.secondaryControls.visibility = View.GONE

            val exo = exoManager

            // Lift the track selection limit.
            val trackSelector = exo.trackSelector
            if (trackSelector != null) {
                // The builder starts from the current parameters, so only constraints and the time
                // window change. Int.MAX_VALUE leaves the window effectively unbounded. With no
                // track selector, this step is skipped.
                val builder = VideoTrackSelector.SelectionParameters.Builder(trackSelector.currentParameters())
                builder.clearConstraints()
                builder.timeWindowSecondsLimit = Int.MAX_VALUE
                trackSelector.setParameters(VideoTrackSelector.SelectionParameters(builder))
            }
            // The speed stored on exoManager is reapplied to the current player, so a media change
            // keeps the chosen speed. This only happens when a player exists.
            val speed = exo.playbackSpeed
            val player = exo.player
            if (player != null) {
                PlayerOptionsKt.setPlaybackSpeed(player, speed)
            }

            // The three on-demand kinds run the same steps in the same order. Each passes its
            // episode's duration, or null when the episode is missing, to setAudioSessionId.
            when (media) {
                is PlayerMedia.ArchiveMedia -> {
                    val ep = media.episode
                    val durationMs = ep?.duration
                    viewModel.setChromecastControlsEnabled(ep)
                    refreshPlayerControls()
                    setVolume(ep)
                    m1_2.trackPlayerInitialized(this)
                    exo.setAudioSessionId(durationMs)
                }
                is PlayerMedia.EpisodeMedia -> {
                    val ep = media.episode
                    val durationMs = ep?.duration
                    viewModel.setChromecastControlsEnabled(ep)
                    refreshPlayerControls()
                    setVolume(ep)
                    m1_2.trackPlayerInitialized(this)
                    exo.setAudioSessionId(durationMs)
                }
                is PlayerMedia.LiveMedia -> {
                    // Live kinds cancel and drop any running mediaJob and clear currentStream
                    // before binding analytics for the new descriptor. Nulling the job keeps a
                    // later state from cancelling it again.
                    mediaJob?.cancel(null)
                    mediaJob = null
                    viewModel.currentStream = null
                    val descriptor = media.descriptor
                    val descriptorId = media.liveId
                    // The analytics listener gets the live id and an empty title here, while live
                    // events pass media.title.
                    exo.bindAnalytics(
                        descriptor,
                        L(),
                        FloatPlayerAnalyticsListener(
                            this,
                            descriptor,
                            descriptorId,
                            ""
                        )
                    )
                    m1_2.trackPlayerInitialized(this)
                    // Live kinds have no episode duration, so null is passed.
                    exo.setAudioSessionId(null)
                }
                is PlayerMedia.LiveEventMedia -> {
                    mediaJob?.cancel(null)
                    mediaJob = null
                    viewModel.currentStream = null
                    val descriptor = media.descriptor
                    val descriptorId = media.liveId
                    val streamTitle = media.title
                    exo.bindAnalytics(
                        descriptor,
                        L(),
                        FloatPlayerAnalyticsListener(
                            this,
                            descriptor,
                            descriptorId,
                            streamTitle
                        )
                    )
                    m1_2.trackPlayerInitialized(this)
                    exo.setAudioSessionId(null)
                }
                is PlayerMedia.ArchiveLiveEventMedia -> {
                    // Archived live events are configured exactly like archive and episode media.
                    val ep = media.episode
                    val durationMs = ep?.duration
                    viewModel.setChromecastControlsEnabled(ep)
                    refreshPlayerControls()
                    setVolume(ep)
                    m1_2.trackPlayerInitialized(this)
                    exo.setAudioSessionId(durationMs)
                }
            }
        }
}
