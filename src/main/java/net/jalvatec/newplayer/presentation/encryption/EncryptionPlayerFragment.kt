package net.jalvatec.newplayer.presentation.encryption

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import co.cytadex.navigation.model.player.EncryptionPlayerNavigationModel
import co.cytadex.player.controller.encryption.EncryptionController
import co.cytadex.player.exception.PlayerException
import co.cytadex.player.media.PlayerMediaProvider
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.player.ui.utils.PlayerUiUtils
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.android.ext.android.inject
import player.BasePlayerFragment

class EncryptionPlayerFragment : BasePlayerFragment() {

    lateinit var encryptionPlayer: EncryptionPlayerNavigationModel
    /**
     * Holds the system UI visibility as it was before this screen changed it; onDestroyView puts
     * it back.
     */
    private var savedUiVisibility: Int = 0
    private var autoPlay: Boolean = false

    private val encryptionController: EncryptionController by inject()

    /**
     * -1 matches the window default of no brightness override, so restoring it hands brightness
     * back to the system setting.
     */
    private var savedScreenBrightness: Float = -1.0f

    override fun onDestroyView() {
        super.onDestroyView()
        // Brightness and UI visibility are restored before the player view is released and the
        // binding cleared.
        PlayerUiUtils.setScreenBrightness(requireActivity(), savedScreenBrightness)
        PlayerUiUtils.setUiVisibility(requireActivity(), savedUiVisibility)
        (binding!!.c as TwPlayerView).release()
        (binding!!.c as TwPlayerView).onSurfaceTouched = null
        (binding!!.c as TwPlayerView).onError = null
        binding = null
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both values are read before any player setup so they capture the state this screen must
        // restore.
        savedUiVisibility = PlayerUiUtils.getUiVisibility(requireActivity())
        savedScreenBrightness = requireActivity().window.attributes.screenBrightness

        val navModel =
            (getNavigationArgument("navigationModel") as EncryptionPlayerNavigationModel?) ?: return
        encryptionPlayer = navModel

        viewLifecycleOwner.lifecycleScope.launch {
            encryptionController.mediaItemResult.collectLatest {
                it?.onSuccess {
                    val mediaItem = it!!
                    (binding!!.c as TwPlayerView).release()
                    playerSession = PlayerMediaProvider.createPlayerSession(requireContext())

                    // Read-only cache in front of the upstream source
                    val cacheDataSourceFactory = CacheDataSource.Factory()
                        .setCache(PlayerMediaProvider.cache)
                        .setCacheWriteDataSinkFactory(null)
                        .setUpstreamDataSourceFactory(PlayerMediaProvider.upstreamDataSourceFactory)

                    val exoPlayer = ExoPlayer.Builder(PlayerMediaProvider.context)
                        .setMediaSourceFactory(
                            PlayerMediaProvider.mediaSourceFactory().setDataSourceFactory(cacheDataSourceFactory)
                        )
                        .setTrackSelector(trackSelector())
                        .setAudioAttributes(PlayerMediaProvider.audioAttributes, true)
                        .build()

                    val uiVisibility = PlayerUiUtils.getSystemUiVisibility(requireActivity())
                    val timer = trackSelector().a().d

                    (binding!!.c as TwPlayerView).apply {
                        attachPlayer(exoPlayer)
                        isSystemUIVisible = uiVisibility
                        savedSystemUIVisibility = savedUiVisibility
                        screenBrightness = savedScreenBrightness
                        setupController()
                        setupGestures()
                        // autoPlay follows the last playing state reported through
                        // onPlayingChanged, so a later media item keeps the play or pause state.
                        // It starts false, so the first load stays paused.
                        if (autoPlay) {
                            play()
                        } else {
                            pause()
                        }
                        setTitle(encryptionPlayer.title)
                        onBackPressedListener = { requireActivity().onBackPressedDispatcher.onBackPressed() }
                        onPlayingChanged = { isPlaying -> this@EncryptionPlayerFragment.autoPlay = isPlaying }
                        // The timer is read once, when the player is built, and the same value is
                        // returned on every call.
                        timerProvider = { timer }
                        onFullScreenClicked = {
                            requireActivity().requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        }
                        onExitFullScreenClicked = {
                            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        }
                        orientationProvider = { requireActivity().requestedOrientation }
                        onOrientationChanged = { }
                        showController()
                        startPlayback(mediaItem)
                    }
                }?.onFailure {
                    // A JalvatecException's own message is shown. Other errors are wrapped in a
                    // JalvatecException with code 0 first. Both fall back to the
                    // empty-encryption string when the message is null.
                    when (it) {
                        is JalvatecException -> {
                            (binding!!.c as TwPlayerView).showError(
                                PlayerException(
                                    (it.message ?: requireContext().getString(R.string.error_message_encryption_is_empty)),
                                    false
                                )
                            )
                        }

                        else -> {
                            (binding!!.c as TwPlayerView).showError(
                                PlayerException(
                                    JalvatecException(
                                        it.message ?: "",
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

        viewLifecycleOwner.lifecycleScope.launch {
            encryptionController.prepareEncryption(
                encryptionPlayer.isClip,
                encryptionPlayer.nid,
                encryptionPlayer.quality,
                encryptionPlayer.playUri
            )
        }

        // contentId is assigned before the base onViewCreated runs.
        contentId = encryptionPlayer.nid.toString()
        super.onViewCreated(view, savedInstanceState)
    }
}
