/*
 * Full-screen player for downloaded content, built on the base full-screen player fragment.
 * onViewCreated records the current volume and brightness and reads the navigation model. It then
 * collects the controller's result flow and asks the controller to build a media item from the
 * model. Each successful result replaces the player with a new ExoPlayer that reads through the
 * shared cache without writing to it, and each failure is shown as a player error. onDestroyView
 * restores the recorded brightness and volume and releases the player view.
 */
package net.jalvatec.newplayer.presentation.download

import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import co.cytadex.navigation.model.player.DownloadPlayerNavigationModel
import co.cytadex.player.controller.download.DownloadPlayController
import co.cytadex.player.exception.PlayerException
import co.cytadex.player.media.PlayerDataSourceProvider
import co.cytadex.player.ui.utils.PlayerWindowUtils
import com.jalvatec.kmp.network.exception.JalvatecException
import androidx.core.content.ContextCompat
import app.player.fullscreen.BaseFullscreenPlayerFragment
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.jalvatec.R
import app.playback2.DynamicPlaybackData
import generated.playback.common.PlaybackService
import generated.playback.common.PlaybackType
import generated.playback.common.PlayerState
import org.koin.android.ext.android.getKoinScope

class DownloadPlayerFragment : BaseFullscreenPlayerFragment() {

    private lateinit var downloadPlayer: DownloadPlayerNavigationModel
    /**
     * Restored on destroy; the defaults stay in place only if onViewCreated never reads the real
     * values.
     */
    private var savedVolume = 0
    /**
     * A window brightness of -1 hands brightness back to the system setting.
     */
    private var savedBrightness = -1f
    /**
     * Picks whether controls start locked (true) or unlocked whenever a media item is attached.
     */
    private var playOnLoad = false
    /**
     * Reported as the last field of playbackState and set through setBuffering.
     */
    private var playWhenReady = false

    /**
     * Resolved from the Koin scope on first use; SYNCHRONIZED means concurrent first accesses
     * share one instance.
     */
    private val downloadController by lazy<DownloadPlayController>(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(DownloadPlayController::class, null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restore the brightness and music volume saved when the view was created
        requireActivity().apply {
            // Window attributes are copied, changed and assigned back, because the change only
            // takes effect on reassignment.
            val attributes = window.attributes
            attributes.screenBrightness = savedBrightness
            window.attributes = attributes
        }
        // Flag 0 sets the music stream volume without showing the system volume UI.
        ContextCompat.getSystemService(requireActivity(), AudioManager::class.java)
            ?.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0)
        binding!!.twPlayerView.release()
        // Nulling the binding after release stops the destroyed view from being held by the
        // fragment.
        binding = null
    }

    /**
     * Rebuilt on every read with fixed full-screen VOD content values; only playWhenReady changes
     * between reads.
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
            playWhenReady,
        )
    }

    override fun setBuffering(isBuffering: Boolean) {
        // The buffering flag is stored as playWhenReady, so playbackState reports it in that
        // field.
        playWhenReady = isBuffering
    }

    /**
     * Volume and brightness are captured before the player view changes them. If the navigation
     * argument is missing, the method returns before super.onViewCreated and no playback starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedVolume = PlayerWindowUtils.getCurrentVolume(requireActivity())
        savedBrightness = PlayerWindowUtils.getScreenBrightness(requireActivity())
        downloadPlayer =
            getArgument<DownloadPlayerNavigationModel>("navigationModel")
                ?: return

        // collectLatest cancels a handler still running when a newer result arrives, and null
        // results are skipped by the safe call.
        viewLifecycleOwner.lifecycleScope.launch {
            downloadController.resultFlow
                .collectLatest {
                    it?.fold(
                        onSuccess = { mediaItem ->
                            binding!!.twPlayerView.releasePlayer()

                            trackSelector = PlayerDataSourceProvider.createTrackSelector(requireContext())
                            val selector = trackSelector
                            val cacheDataSourceFactory = CacheDataSource.Factory()
                                .setCache(PlayerDataSourceProvider.cache)
                                .setCacheWriteDataSinkFactory(null)
                                .setUpstreamDataSourceFactory(PlayerDataSourceProvider.upstreamDataSourceFactory)
                            val mediaSourceFactory = PlayerDataSourceProvider.createMediaSourceFactory(null)
                                .setDataSourceFactory(cacheDataSourceFactory)

                            val player = ExoPlayer.Builder(PlayerDataSourceProvider.applicationContext())
                                .setMediaSourceFactory(mediaSourceFactory)
                                .setTrackSelector(selector)
                                .setBandwidthMeter(PlayerDataSourceProvider.bandwidthMeter)
                                .build()

                            val maxVolume = PlayerWindowUtils.getMaxVolume(requireActivity())

                            binding!!.twPlayerView.apply {
                                attachPlayer(player)
                                // The view starts from the device maximum and the volume and
                                // brightness saved in onViewCreated.
                                this.maxVolume = maxVolume
                                currentVolume = savedVolume
                                currentBrightness = savedBrightness
                                resetViews()
                                setupGestures(); setupControls()

                                when (playOnLoad) {
                                    true -> lockControls()
                                    else -> unlockControls()
                                }

                                bindingController.titleText.text = downloadPlayer.title
                                onControllerVisibilityChanged = { visible ->
                                }

                                onBackClick = {
                                    requireActivity().onBackPressedDispatcher.onBackPressed()
                                }

                                onSpeedClick = { showSpeedDialog() }

                                onLockClick = { lock ->
                                    handleLockPlayer(lock)
                                }

                                onBrightnessChanged = { brightness ->
                                    handleBrightness(brightness)
                                }

                                onVolumeLevelChanged = { volume ->
                                    handleVolumeLevel(volume)
                                }
                                onPlaybackError = {
                                }

                                hideAdImage()
                                // The media item is set before playback starts, so startPlayback
                                // has content to play.
                                setMediaItem(mediaItem); startPlayback()
                            }
                        },
                        onFailure = { throwable ->
                            when (throwable) {
                                is JalvatecException -> {
                                    // The exception's own message is used; only a null message
                                    // falls back to the string resource.
                                    val exception = throwable
                                    binding!!.twPlayerView.showError(
                                        PlayerException(
                                            exception.message ?: requireContext().getString(R.string.error_message_encryption_is_empty),
                                            false,
                                        ),
                                    )
                                }

                                else -> {
                                    // Other throwables are wrapped with code 0, and a null message
                                    // becomes "". ifEmpty turns an empty message into null, so,
                                    // for example, an exception with no message shows the fallback
                                    // string.
                                    val exception = JalvatecException(throwable.message ?: "", 0)
                                    binding!!.twPlayerView.showError(
                                        PlayerException(
                                            exception.message?.ifEmpty { null } ?: requireContext().getString(R.string.error_message_encryption_is_empty),
                                            false,
                                        ),
                                    )
                                }
                            }
                        },
                    )
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            downloadPlayer.run {
                // Requests the media item from the clip flag, nid, quality and play URI; the
                // result reaches the collector above.
                downloadController.createMediaItem(
                    this.isClip,
                    this.nid,
                    this.quality,
                    this.playUri,
                )
            }
        }

        // The page name is the item's nid with the fixed mode "normal".
        setPageName(
            downloadPlayer.nid.toString(),
            "normal"
        )

        // The base implementation runs last, after the player setup has been launched.
        super.onViewCreated(view, savedInstanceState)
    }
}
