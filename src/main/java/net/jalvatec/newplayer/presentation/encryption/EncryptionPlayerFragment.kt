/*
 * Plays a downloaded, encrypted VOD fullscreen. onViewCreated saves the device volume and window
 * brightness and reads the navigation model. It then collects the controller's result flow and
 * asks the controller to build the media item. Each successful result replaces the player with one
 * that reads through a read-only cache; each failure is shown as a player error. autoPlay carries
 * the last playing state across rebuilds, and onDestroyView hands the saved brightness and volume
 * back before releasing the view.
 */
package net.jalvatec.newplayer.presentation.encryption

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import app.player.fullscreen.BaseFullscreenPlayerFragment
import app.playback2.DynamicPlaybackData
import co.cytadex.navigation.model.player.EncryptionPlayerNavigationModel
import co.cytadex.player.controller.download.DownloadPlayController as EncryptionController
import co.cytadex.player.exception.PlayerException
import co.cytadex.player.media.PlayerDataSourceProvider as PlayerMediaProvider
import co.cytadex.player.ui.utils.PlayerWindowUtils as PlayerUiUtils
import com.jalvatec.kmp.network.exception.JalvatecException
import generated.playback.common.PlaybackService
import generated.playback.common.PlaybackType
import generated.playback.common.PlayerState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.android.ext.android.inject

class EncryptionPlayerFragment : BaseFullscreenPlayerFragment() {

    lateinit var encryptionPlayer: EncryptionPlayerNavigationModel
    /**
     * Holds the volume read from PlayerUiUtils.getCurrentVolume, not a visibility flag. It seeds
     * the view's currentVolume and is passed to handleVolumeLevel in onDestroyView.
     */
    private var savedUiVisibility: Int = 0
    /**
     * Starts false, so the first prepared item stays stopped. The player event listener then
     * updates it, so a later rebuilt player starts playing only if the previous one was playing.
     */
    private var autoPlay: Boolean = false

    private val encryptionController: EncryptionController by inject()

    /**
     * Stays at -1.0f until onViewCreated copies the window's screenBrightness. On Android, a
     * negative value there means the window has no brightness override.
     */
    private var savedScreenBrightness: Float = -1.0f

    /**
     * The saved brightness and volume are handed back before the view is released. Setting binding
     * to null afterwards means any later binding!! access throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handleBrightness(savedScreenBrightness)
        handleVolumeLevel(savedUiVisibility)
        binding!!.twPlayerView.release()
        binding = null
    }

    /** The built fullscreen base reports playback through these (as the offline player): fullscreen VOD content. */
    private var isBuffering = false

    /**
     * A new snapshot is built on each read. Only the buffering flag varies; the other values are
     * fixed for fullscreen VOD content at rate 1.0.
     */
    override val playbackState: DynamicPlaybackData get() {
        return DynamicPlaybackData(
            0L,
            "",
            "",
            PlayerState.PLAYER_STATE_FULLSCREEN,
            "",
            1.0,
            PlaybackService.PLAYBACK_SERVICE_VOD,
            PlaybackType.PLAYBACK_TYPE_CONTENT,
            false,
            isBuffering,
        )
    }

    /**
     * Stores the flag so the next playbackState read reports it.
     */
    override fun setBuffering(isBuffering: Boolean) {
        this.isBuffering = isBuffering
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedUiVisibility = PlayerUiUtils.getCurrentVolume(requireActivity())
        savedScreenBrightness = requireActivity().window.attributes.screenBrightness

        // Without a navigation model the method returns here, before any player setup and before
        // super.onViewCreated.
        val navModel =
            getArgument<EncryptionPlayerNavigationModel>("navigationModel") ?: return
        encryptionPlayer = navModel

        // collectLatest cancels any unfinished handling of an older result when a newer one
        // arrives. A null result is skipped by the safe call.
        viewLifecycleOwner.lifecycleScope.launch {
            encryptionController.resultFlow.collectLatest {
                it?.onSuccess {
                    val mediaItem = it!!
                    // Releases the current player first, so each result replaces the player rather
                    // than adding a second one.
                    binding!!.twPlayerView.release()
                    // A fresh selector is made for every result; requireTrackSelector below reads
                    // it back.
                    trackSelector = PlayerMediaProvider.createTrackSelector(requireContext())

                    // Read-only cache in front of the upstream source
                    val cacheDataSourceFactory = CacheDataSource.Factory()
                        .setCache(PlayerMediaProvider.cache)
                        .setCacheWriteDataSinkFactory(null)
                        .setUpstreamDataSourceFactory(PlayerMediaProvider.upstreamDataSourceFactory)

                    // The player is built on the provider's context, and true lets it manage audio
                    // focus for the given attributes.
                    val exoPlayer = ExoPlayer.Builder(PlayerMediaProvider.context)
                        .setMediaSourceFactory(
                            PlayerMediaProvider.createMediaSourceFactory(null).setDataSourceFactory(cacheDataSourceFactory)
                        )
                        .setTrackSelector(requireTrackSelector())
                        .setAudioAttributes(PlayerMediaProvider.audioAttributes, true)
                        .build()

                    // The maximum volume sets the view's upper bound, and the saved level is its
                    // starting point.
                    val uiVisibility = PlayerUiUtils.getMaxVolume(requireActivity())

                    binding!!.twPlayerView.apply {
                        attachPlayer(exoPlayer)
                        maxVolume = uiVisibility
                        currentVolume = savedUiVisibility
                        currentBrightness = savedScreenBrightness
                        setupControls()
                        setupGestures()
                        if (autoPlay) {
                            startPlayback()
                        } else {
                            stopPlayback()
                        }
                        bindingController.titleText.text = encryptionPlayer.title
                        onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }
                        // Keeping autoPlay in step with the player lets the next rebuild restore
                        // the same playing state.
                        setPlayerEventListener { isPlaying -> this@EncryptionPlayerFragment.autoPlay = isPlaying }
                        prepareControls()
                        // The item is set last, after the controls have been prepared.
                        setMediaItem(mediaItem)
                    }
                }?.onFailure {
                    // A JalvatecException's own message is shown. Other errors are wrapped in a
                    // JalvatecException with code 0 first. Both fall back to the
                    // empty-encryption string when the message is null.
                    when (it) {
                        is JalvatecException -> {
                            binding!!.twPlayerView.showError(
                                PlayerException(
                                    (it.message ?: requireContext().getString(R.string.error_message_encryption_is_empty)),
                                    false
                                )
                            )
                        }

                        else -> {
                            binding!!.twPlayerView.showError(
                                PlayerException(
                                    JalvatecException(
                                        it.message ?: requireContext().getString(R.string.error_message_encryption_is_empty),
                                        0
                                    ).message ?: requireContext().getString(R.string.error_message_encryption_is_empty),
                                    false
                                )
                            )
                        }
                    }
                }
            }
        }

        // The built item is delivered through resultFlow above, not returned here.
        viewLifecycleOwner.lifecycleScope.launch {
            encryptionController.createMediaItem(
                encryptionPlayer.isClip,
                encryptionPlayer.nid,
                encryptionPlayer.quality,
                encryptionPlayer.playUri
            )
        }

        setPageName(encryptionPlayer.nid.toString(), "normal")
        // The base class setup runs only after the player wiring and page name are in place.
        super.onViewCreated(view, savedInstanceState)
    }
}
