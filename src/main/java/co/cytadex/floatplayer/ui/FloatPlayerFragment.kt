/*
 * Shows the shared ExoManager player in a floating layout that switches between normal,
 * fullscreen, mini, preview and PiP modes, and reports playback to analytics through PlayerHost.
 * onCreateView binds the layout views by hand, takes exoManager from the activity-scoped view
 * model, and registers the PiP broadcast receiver and the orientation listener. onViewCreated then
 * attaches the player to this PlayerView, rebuilds both ad controllers, binds the controller
 * views, starts the view model observers and adds the player listeners. onDestroyView undoes each
 * step, so setup and teardown must stay paired. Cost labels, PiP actions and the settings sheet
 * results all act on the same exoManager and view model.
 */
package co.cytadex.floatplayer.ui

import app.player.analytics.PlayerEventListener as AppPlayerEventListener
import app.player.analytics.PlayerErrorListener
import app.player.analytics.PlayerHost
import app.playback2.DynamicPlaybackData
import android.animation.ValueAnimator
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Rational
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.player.analytics.trackPlayerEvent
import app.analytics.PlaybackPayload
import generated.playback.common.PlaybackEventName
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import callbacks.PipControlCallback
import clicks.CloseClickListener
import clicks.MiniPlayPauseClickListener
import clicks.PlayPauseClickListener
import co.cytadex.base.BaseFragment
import co.cytadex.floatplayer.domain.PipControlReceiver
import co.cytadex.floatplayer.ui.doubletap.DoubleTapOverlay
import co.cytadex.floatplayer.ui.widget.CircleProgressView
import co.cytadex.floatplayer.utils.PipHelper
import co.cytadex.general.network.NetworkMonitor
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.player.ads.AdsController
import co.cytadex.player.ui.utils.ScreenOrientation
import co.cytadex.player.ads.PlayerCustomAdsController
import co.cytadex.player.ads.WatchTimeTracker
import co.cytadex.player.controller.television.FloatMediaType
import co.cytadex.player.playback.ExoManager
import co.cytadex.player.playback.PlayerSurface
import co.cytadex.player.ui.utils.ScreenOrientationListener
import com.jalvatec.kmp.analytics.thirdparty.trackQualityChangeComplete
import com.jalvatec.kmp.analytics.thirdparty.trackSpeedChange
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import databinding.FloatPlayerControlsBinding
import databinding.FloatPlayerLayoutBinding
import app.ui.spinner.LoadingSpinnerDrawable
import gestures.DoubleTapGestureListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector
import org.koin.android.ext.android.inject
import app.player.PlayerOptions
import settings.PipClickListener
import app.player.settings.SettingsBottomSheetFragment as SettingsBottomSheet
import taps.TapHandler
import generated.playback.common.PlaybackService
import generated.playback.common.PlaybackType
import generated.playback.common.PlayerState

/**
 * Implements PlayerHost, so analytics code can read a playback snapshot from playbackState and
 * push buffering and pause changes back through setBuffering and setPaused.
 */
class FloatPlayerFragment : BaseFragment(), PlayerHost {

    /**
     * Uses the view lifecycle, so reading it while no view exists throws, because a Fragment's
     * viewLifecycleOwner is only available between onCreateView and onDestroyView.
     */
    override val lifecycleScope: LifecycleCoroutineScope get() = viewLifecycleOwner.lifecycleScope

    /**
     * Only stores the flag. playbackState reports it as the last field, and onViewCreated seeds it
     * to true before any player callback arrives.
     */
    override fun setBuffering(isBuffering: Boolean) {
        wasBuffering = isBuffering
    }

    /**
     * Does not touch playback. It only sends the pause-clicked or resume-clicked analytics event
     * with the matching payload.
     */
    override fun setPaused(isPaused: Boolean) {
        trackPlayerEvent(this, if (isPaused) PlaybackEventName.PLAYBACK_VIDEO_PAUSE_CLICKED else PlaybackEventName.PLAYBACK_VIDEO_RESUME_CLICKED,
            if (isPaused) PlaybackPayload.VideoPauseClickedPayload else PlaybackPayload.VideoResumeClickedPayload)
    }

    /**
     * Built fresh on every read from the player and the view model, so two reads can differ.
     * Example: in Mini mode with a custom ad playing, the snapshot holds PLAYER_STATE_MINIPLAYER
     * and PLAYBACK_TYPE_AD.
     */
    override val playbackState: DynamicPlaybackData get() {
        val position = exoManager.getCurrentPosition()
        val channelId = playbackId
        // Falls back to an empty event id when no media item is loaded.
        val eventId = viewModel.mediaItem()?.mediaId ?: ""
        val state = when (val mode = viewModel.getMode()) {
            is FloatPlayerMode.Fullscreen -> PlayerState.PLAYER_STATE_FULLSCREEN
            is FloatPlayerMode.Mini -> PlayerState.PLAYER_STATE_MINIPLAYER
            is FloatPlayerMode.Normal -> PlayerState.PLAYER_STATE_NORMAL
            FloatPlayerMode.PiP -> PlayerState.PLAYER_STATE_PIP
            FloatPlayerMode.Inflate -> PlayerState.PLAYER_STATE_PREVIEW
            else -> throw NoWhenBranchMatchedException()
        }
        val qualityLabel = PlayerOptions.getQualityLabel(exoManager.getQualityOptions())
        // The active speed's data is read as a Number and widened to Double, so data of 1.5f gives
        // 1.5. With no active speed the value is 1.0.
        val playbackSpeed = exoManager.getActiveSpeed()?.let { (it.data as Number).toFloat().toDouble() } ?: 1.0
        val service = if (isLive) PlaybackService.PLAYBACK_SERVICE_LIVE else PlaybackService.PLAYBACK_SERVICE_ARCHIVE

        // A custom ad is checked before a regular ad, but both map to the ad type, so content is
        // reported only when neither kind is playing.
        val playbackType = when {
            exoManager.isCustomAdPlaying() -> PlaybackType.PLAYBACK_TYPE_AD
            exoManager.isAdPlaying() -> PlaybackType.PLAYBACK_TYPE_AD
            else -> PlaybackType.PLAYBACK_TYPE_CONTENT
        }
        return DynamicPlaybackData(
            position,
            channelId,
            eventId,
            state,
            qualityLabel,
            playbackSpeed,
            service,
            playbackType,
            exoManager.isPlaying(),
            wasBuffering
        )
    }

    /**
     * Assigned in onCreateView from the activity-scoped view model, so the player belongs to the
     * view model rather than to this fragment. Any access before that assignment throws.
     */
    lateinit var exoManager: ExoManager
    /**
     * _binding is set only when every required view in onCreateView is found, and cleared in
     * onDestroyView. Outside that window, binding throws a NullPointerException.
     */
    var _binding: FloatPlayerLayoutBinding? = null
    val binding get() = _binding!!
    /**
     * Filled by the second lookup in onViewCreated. onResume reads controlsBinding, so it depends
     * on that lookup having succeeded.
     */
    var _controlsBinding: FloatPlayerControlsBinding? = null
    val controlsBinding get() = _controlsBinding!!
    val viewModel: FloatPlayerViewModel by activityViewModel()

    /**
     * Both listeners are added to exoManager at the end of onViewCreated. The references are kept
     * so onDestroyView can remove the same instances, because exoManager is not released with the
     * view.
     */
    var playerListener: PlayerEventListener? = null
    var analyticsPlayerListener: AppPlayerEventListener? = null

    /**
     * Read by playbackState, updateProgressAndTitles, updateControlVisibility and onSpeedSelected.
     * It picks the live or archive service, the live or archive controls, and whether live-edge
     * speed limits apply.
     */
    var isLive: Boolean = false
    /** The live broker's watch reports of the channel or live event playing (null for other media) and its watch time. */
    var liveReports: FloatPlayerAnalyticsListener? = null
    /**
     * Injected lazily with the named qualifier REAL_WATCH_FLOAT, so Koin resolves it on first
     * access rather than when the fragment is built.
     */
    val liveTracker: app.watchtime.PlayerListener by inject(org.koin.core.qualifier.named("REAL_WATCH_FLOAT"))
    var playbackId: String = ""
    var contentId: String = ""
    /**
     * Holds the last flag from setBuffering. It starts false and is forced to true in
     * onViewCreated.
     */
    var wasBuffering: Boolean = false

    // Lazy delegates
    val networkMonitor: NetworkMonitor by inject()
    val featureFlagProvider: FeatureFlagProvider by inject()

    // Jobs
    var costLabelJob: Job? = null
    /**
     * Restarted by startProgramMelneNiaAutoSave, which cancels any earlier run first.
     */
    var autoSaveJob: Job? = null

    // Error handling
    var playerErrorListener: PlayerErrorListener? = null
    /**
     * Created in onCreateView and handed to both ad controllers built in onViewCreated.
     */
    var adEventCallbacks: AdDialogCallbacks? = null
    var tapHandler: TapHandler? = null

    // UI
    var animator: ValueAnimator? = null
    /**
     * hideControllerRunnable removes this runnable from skipButton's message queue and cancels the
     * animator. It then nulls both, so a second call does nothing.
     */
    var hideRunnable: Runnable? = null
    lateinit var gestureDetector: GestureDetector
    var doubleTapListener: DoubleTapGestureListener? = null
    lateinit var miniPlayPauseDrawable: LoadingSpinnerDrawable
    lateinit var playPauseDrawable: LoadingSpinnerDrawable
    var firstStart = true

    // Orientation & PiP
    var orientationListener: ScreenOrientationListener? = null
    /**
     * lateinit: registered in onCreateView and unregistered in onDestroyView, so the two calls
     * must stay paired.
     */
    lateinit var pipBroadcastReceiver: PipControlReceiver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container. The root is later cast to
        // FloatPlayerMotionLayout without a check.
        val view = inflater.inflate(R.layout.fragment_float_player, container, false)
        // missingId always holds the id being looked up. When a lookup fails and breaks out of the
        // block, the exception names that exact view. Example: if base_progress is absent, the
        // block exits right after missingId is set to it, and the message shows its resource name.
        var missingId = R.id.barrier
        // The do-while(false) runs once and acts only as a labelled block that break@bind can
        // leave early.
        bind@ do {
            // Some views are looked up only to check that they exist and are not passed to the
            // binding.
            if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as Barrier?) == null) break@bind
            missingId = R.id.base_progress
            val baseProgress = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as ProgressBar? ?: break@bind
            missingId = R.id.btn_try_again
            val btnTryAgain = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as Button? ?: break@bind
            missingId = R.id.circle_progress
            val circleProgress = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as CircleProgressView? ?: break@bind
            missingId = R.id.double_tap_overlay
            val doubleTapOverlay = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as DoubleTapOverlay? ?: break@bind
            missingId = R.id.float_fragment_container
            val floatFragmentContainer = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout? ?: break@bind
            missingId = R.id.float_player_divider
            val floatPlayerDivider = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
            missingId = R.id.iv_close
            val ivClose = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: break@bind
            missingId = R.id.iv_play_pause
            val ivPlayPause = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: break@bind
            missingId = R.id.iv_retry
            val ivRetry = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: break@bind
            missingId = R.id.iv_skip_ad
            val ivSkipAd = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: break@bind
            missingId = R.id.layout_error
            val layoutError = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: break@bind
            missingId = R.id.learnMoreButton
            val learnMoreButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as CardView? ?: break@bind
            missingId = R.id.player_background_view
            if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as CardView?) == null) break@bind
            missingId = R.id.player_progress
            val playerProgress = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as ProgressBar? ?: break@bind
            missingId = R.id.player_view
            val playerView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as PlayerView? ?: break@bind
            missingId = R.id.player_view_frameLayout
            if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout?) == null) break@bind
            missingId = R.id.progressView
            val progressView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
            // The root is cast, not looked up, so a root of another type fails with
            // ClassCastException instead of the missing-view message.
            val motionLayout = view as FloatPlayerMotionLayout
            missingId = R.id.seekbar
            val seekbar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as SeekBar? ?: break@bind
            missingId = R.id.skipButton
            val skipButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as CardView? ?: break@bind
            missingId = R.id.tv_subtitle
            val tvSubtitle = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break@bind
            missingId = R.id.tv_title
            val tvTitle = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break@bind
            missingId = R.id.txt_cost_label
            val txtCostLabel = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break@bind
            missingId = R.id.txt_error_message
            val txtErrorMessage = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break@bind
            missingId = R.id.txtSkip
            val txtSkip = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break@bind
            missingId = R.id.txtTitle
            if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as TextView?) == null) break@bind

            // The same root view fills both the root slot and the motionLayout slot, so
            // binding.root and binding.motionLayout are one object.
            _binding = FloatPlayerLayoutBinding(
                motionLayout, baseProgress, btnTryAgain, circleProgress,
                doubleTapOverlay, floatFragmentContainer, floatPlayerDivider, ivClose, ivPlayPause,
                ivRetry, ivSkipAd, layoutError, learnMoreButton, playerProgress,
                playerView, progressView, motionLayout, seekbar, skipButton,
                tvSubtitle, tvTitle, txtCostLabel, txtErrorMessage, txtSkip
            )
            // PipHelper holds a shared context. It is set here, before isPipSupported is called
            // from onViewCreated and onResume.
            PipHelper.context = requireContext()
            adEventCallbacks = AdDialogCallbacks(this)
            tapHandler = TapHandler(this, 1)
            exoManager = viewModel.exoManager
            // Each new view starts in Normal(true) mode, whatever mode was active before.
            viewModel.onModeChange(FloatPlayerMode.Normal(true))

            // Setup PiP receiver
            pipBroadcastReceiver = PipControlReceiver(exoManager, PipControlCallback(this, 3))
            // ContextCompat passes the explicit export flag that newer Android versions require
            // for runtime receivers, and drops it on older ones.
            ContextCompat.registerReceiver(
                requireContext(),
                pipBroadcastReceiver,
                IntentFilter("pip_control"),
                ContextCompat.RECEIVER_EXPORTED
            )
            // The mode follows the orientation enum's ordinal. Even ordinals give Normal(true),
            // and odd ones give Fullscreen, whose flag is true only for ordinal 3. Example:
            // ordinal 1 gives Fullscreen(false), and ordinal 2 gives Normal(true).
            orientationListener = ScreenOrientationListener(requireContext()) { orientation: ScreenOrientation ->
                viewModel.onModeChange(if (orientation.ordinal % 2 == 0) FloatPlayerMode.Normal(true) else FloatPlayerMode.Fullscreen(orientation.ordinal == 3))
            }
            return binding.root
        } while (false)
        // Reached only when a lookup broke out of the block. missingId then names the first view
        // that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Tears down what onCreateView and onViewCreated set up. Listeners are removed from exoManager
     * because the view model keeps it after this view is gone, and it would otherwise keep calling
     * into a destroyed view.
     */
    override fun onDestroyView() {
        // Runs before super while _binding is still set. hideControllerRunnable uses _binding?.,
        // so it also copes with a null binding.
        hideControllerRunnable()
        liveReports = null
        super.onDestroyView()
        costLabelJob?.cancel()
        // Each listener is null if onViewCreated never reached the point where it was added, and
        // then nothing is removed.
        playerListener?.let { exoManager.removeListener(it) }
        analyticsPlayerListener?.let { exoManager.removeListener(it) }
        // The error listener was added to the player as an analytics listener, so it is removed
        // from playerWrapper rather than through exoManager.removeListener.
        playerErrorListener?.let { listener ->
            var player: ExoPlayer? = exoManager.playerWrapper
            if (player == null) {
                player = null
            }
            player?.removeAnalyticsListener(listener)
        }
        playerErrorListener = null
        viewModel.onFloatPlayerDestroyed()
        // Balances the registration in onCreateView. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(pipBroadcastReceiver)
        // Clears keep-screen-on on the host window, so the screen may turn off once this player is
        // gone.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        orientationListener?.let {
            // Pending orientation callbacks are dropped before the listener is disabled, so none
            // can call onModeChange after the view is gone.
            it.mainHandler.removeCallbacksAndMessages(null)
            it.disable()
        }
        orientationListener = null
        // Listeners that hold this fragment are detached from the views and the double-tap
        // listener before the bindings are dropped.
        binding.motionLayout.setTransitionListener(null)
        binding.doubleTapOverlay.tapCallback = null
        doubleTapListener?.let {
            it.view.removeCallbacks(it.resetRunnable)
            it.tapListener = null
        }
        doubleTapListener = null
        // Detaches the shared player from this PlayerView, so it no longer renders into a view
        // that is being discarded.
        binding.playerView.player = null
        _binding = null
        _controlsBinding = null
    }

    fun hideControllerRunnable() {
        hideRunnable?.let {
            _binding?.skipButton?.removeCallbacks(it)
        }
        hideRunnable = null
        animator?.apply {
            removeAllUpdateListeners()
            cancel()
        }
        animator = null
    }

    /**
     * With show true, the error layout, message and both retry buttons appear and the mini
     * play/pause button hides. With show false, the reverse happens, which handleError does after
     * every retry.
     */
    fun updateControlsVisibility(show: Boolean) {
        binding.layoutError.isVisible = show
        binding.txtErrorMessage.isVisible = show
        binding.btnTryAgain.isVisible = show
        binding.ivRetry.isVisible = show
        binding.ivPlayPause.isVisible = !show
    }

    fun setUseController(enabled: Boolean) {
        binding.playerView.useController = enabled
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Rechecks PiP support on every resume, on top of the check made when the controls are bound.
     */
    override fun onResume() {
        super.onResume()
        controlsBinding.exoPipPlayer.isVisible = PipHelper.isPipSupported(requireContext())
    }

    override fun onStop() {
        super.onStop()
        // Pauses only while the float surface owns the player, so stopping this fragment leaves
        // playback on any other surface alone.
        if (exoManager.currentSurface == PlayerSurface.FLOAT) {
            exoManager.pause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shouldTrackView = false
        super.onViewCreated(view, savedInstanceState)
        // The enter transition is held until the player is attached and the ads are restarted
        // below, then released by startPostponedEnterTransition.
        postponeEnterTransition()

        contentId = viewModel.mediaItem()?.mediaId ?: ""
        // Starts true, so analytics report buffering until the player reports otherwise through
        // setBuffering.
        wasBuffering = true
        playerErrorListener = PlayerErrorListener(this)

        // Attach the shared player to the float surface and rebuild its ad controllers
        val manager = exoManager
        val adsConfig = manager.adsConfig
        val playerView = binding.playerView
        val adCallbacks = adEventCallbacks
        val errorListener = playerErrorListener
        manager.playerViewHolder.playerView = playerView
        manager.releaseAdsController()
        manager.releaseCustomAdsController()
        manager.adsPrepared = false
        // SupervisorJob keeps one failing ad coroutine from cancelling the others, and
        // Main.immediate runs work at once when already on the main thread.
        val adsScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        manager.adsScope = adsScope
        manager.adsController = AdsController(
            manager.adsLoaderBuilder,
            adCallbacks,
            manager,
            manager.analytics,
            adsConfig,
            adsScope
        )
        manager.customAdsController = PlayerCustomAdsController(adCallbacks, manager, adsConfig, manager.adsScope!!)
        manager.playerSurface = PlayerSurface.FLOAT
        // The error listener is stored on the manager and added to the current player.
        // onDestroyView later removes it from playerWrapper.
        if (errorListener != null) {
            manager.analyticsListener = errorListener
            manager.getPlayer()?.addAnalyticsListener(errorListener)
        }
        // Ads start only when both the controller and a player wrapper exist. A WatchTimeTracker
        // is created only when the controller has none, so an existing one keeps its state.
        manager.adsController?.let { adsController ->
            manager.playerWrapper?.let { wrapper ->
                if (adsController.liveState == null) {
                    adsController.liveState =
                        WatchTimeTracker(adsController.exoManager, adsController.adsTracker)
                }
                adsController.startAds(wrapper, null)
            }
        }
        startPostponedEnterTransition()

        binding.playerView.isVisible = true

        // Setup double tap
        val gestureListener = DoubleTapGestureListener(binding.doubleTapOverlay)
        gestureDetector = GestureDetector(context, gestureListener)
        doubleTapListener = gestureListener
        tapHandler?.let { binding.doubleTapOverlay.tapCallback = it }
        binding.doubleTapOverlay.exoManager = exoManager
        binding.doubleTapOverlay.gestureListener = doubleTapListener
        binding.doubleTapOverlay.playerView = binding.playerView

        // Setup drawables
        playPauseDrawable = LoadingSpinnerDrawable().apply {
            animationDuration = 200f
            setChecked(true, false)
        }

        miniPlayPauseDrawable = LoadingSpinnerDrawable().apply {
            animationDuration = 200f
            setChecked(true, false)
        }

        // A second manual lookup, for the controller views, with the same missingId pattern as
        // onCreateView, and a missing view throws the same kind of exception.
        var missingId = R.id.custom_exo_fullscreen
        bind@ do {
            val customExoFullscreen = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: break@bind
            missingId = R.id.duration_group
            val durationGroup = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as Group? ?: break@bind
            missingId = R.id.exclude_ad_controller_group
            val excludeAdControllerGroup = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as Group? ?: break@bind
            missingId = R.id.exo_chevron_down
            val exoChevronDown = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: break@bind
            missingId = R.id.exo_chrome_cast
            val exoChromeCast = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: break@bind
            val root = view as ConstraintLayout
            missingId = R.id.exo_duration
            if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as TextView?) == null) break@bind
            missingId = R.id.exo_live
            val exoLive = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break@bind
            missingId = R.id.exo_next
            val exoNext = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as ImageButton? ?: break@bind
            missingId = R.id.exo_pip_player
            val exoPipPlayer = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: break@bind
            missingId = R.id.exo_position
            if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as TextView?) == null) break@bind
            missingId = R.id.exo_prev
            val exoPrev = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as ImageButton? ?: break@bind
            missingId = R.id.exo_progress
            val exoProgress = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as DefaultTimeBar? ?: break@bind
            missingId = R.id.exo_settings
            val exoSettings = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: break@bind
            missingId = R.id.ll_go_to_live
            val llGoToLive = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: break@bind
            missingId = R.id.play_pause
            val playPause = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: break@bind
            missingId = R.id.tv_go_to_live
            val tvGoToLive = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break@bind
            missingId = R.id.txt_separator
            if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) as TextView?) == null) break@bind

            _controlsBinding = FloatPlayerControlsBinding(
                root, customExoFullscreen, durationGroup,
                excludeAdControllerGroup, exoChevronDown, exoChromeCast, exoLive, exoNext,
                exoPipPlayer, exoPrev, exoProgress, exoSettings, llGoToLive,
                playPause, tvGoToLive
            )

            // The drawable keeps a reference to its image view and is then set as that view's
            // image.
            playPauseDrawable.imageView = playPause
            playPause.setImageDrawable(playPauseDrawable)
            playPause.setOnClickListener(PlayPauseClickListener(this, 2))
            exoChevronDown.setOnClickListener(ControllerClickListener(this, 1))
            customExoFullscreen.setOnClickListener(ControllerActionClickListener(this, 1))
            // The PiP button shows only where PiP is supported, and onResume repeats this check.
            exoPipPlayer.isVisible = PipHelper.isPipSupported(requireContext())
            exoPipPlayer.setOnClickListener(PipClickListener(this, 1))
            exoChromeCast.setOnClickListener(ChromeCastClickListener())
            exoSettings.setOnClickListener(ControllerClickListener(this, 0))
            llGoToLive.setOnClickListener(ControllerActionClickListener(this, 0))

            exoProgress.addListener(SeekBarListener(this))
            val buttonTouchListener = ButtonTouchListener(this)
            // The shared player wrapper is attached here, and onDestroyView sets it back to null.
            binding.playerView.apply {
                player = exoManager.playerWrapper
                setControllerAnimationEnabled(false)
                setOnTouchListener(buttonTouchListener)
            }
            // The controller stays hidden while an ad plays.
            binding.playerView.setControllerHideDuringAds(true)
            binding.ivSkipAd.setOnClickListener(SkipAdClickListener(this, 0))
            binding.learnMoreButton.setOnClickListener(LearnMoreClickListener(this, 0))
            binding.skipButton.setOnClickListener(SkipButtonClickListener(this, 0))

            binding.ivPlayPause.apply {
                setImageDrawable(miniPlayPauseDrawable)
                setOnClickListener(MiniPlayPauseClickListener(this@FloatPlayerFragment, 1))
            }

            binding.ivClose.setOnClickListener(CloseClickListener(this, 2))
            binding.seekbar.setOnTouchListener(EmptyTouchListener())
            binding.layoutError.setOnTouchListener(EmptyTouchListener())

            // Each observer runs in its own coroutine on the view lifecycle scope, so one
            // suspended collector does not block another, and all are cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { observeNetworkChange() }
            viewLifecycleOwner.lifecycleScope.launch { observeLabelState() }
            viewLifecycleOwner.lifecycleScope.launch { observeShowControllerEvent() }
            viewLifecycleOwner.lifecycleScope.launch { observeLiveEdge() }

            // Observe UI state from ViewModel
            viewLifecycleOwner.lifecycleScope.launch { observeUiState() }
            viewLifecycleOwner.lifecycleScope.launch { observeUiStateSecond() }
            viewLifecycleOwner.lifecycleScope.launch { observeUiStateThird() }
            viewLifecycleOwner.lifecycleScope.launch { observeUiStateFourth() }
            viewLifecycleOwner.lifecycleScope.launch { observeUiStateFifth() }

            // Setup MotionLayout transition listener
            binding.motionLayout.setTransitionListener(MotionTransitionListener(this))

            // The player listeners are added last, after every view they may touch has been bound.
            playerListener = PlayerEventListener(this).also {
                exoManager.addListener(it)
            }
            analyticsPlayerListener = AppPlayerEventListener(this).also {
                exoManager.addListener(it)
            }
            // Returns past the throw. Falling out of the block means a lookup failed.
            return
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * A playback exception is retried in place through exoManager. Any other error reloads the
     * media by calling the view model's show method for the saved media type. With null retry data
     * or a null type, nothing reloads, but the error layout still hides at the end.
     */
    fun handleError(error: Throwable?, tapExtras: FloatPlayerUiState.RetryData?) {
        if (error is ExoPlaybackException) {
            exoManager.retry()
        } else {
            val mediaType = tapExtras?.type
            if (tapExtras != null && mediaType != null) {
                // The error state keeps the request's arguments, so the same media loads again.
                when (mediaType) {
                    FloatMediaType.LIVE -> viewModel.showLive(tapExtras.channelId, tapExtras.channelDescriptor, tapExtras.channelName, tapExtras.channel)
                    FloatMediaType.ARCHIVE -> viewModel.showArchive(tapExtras.timeStamp, tapExtras.episodeId, tapExtras.channelDescriptor, tapExtras.channelName, viewModel.source)
                    FloatMediaType.EPISODE -> viewModel.showEpisode(tapExtras.episodeId, viewModel.source)
                    FloatMediaType.LIVE_EVENT -> viewModel.showLiveEvent(tapExtras.channelId, tapExtras.channelDescriptor, tapExtras.channelName, tapExtras.pageName, tapExtras.eventName)
                    FloatMediaType.ARCHIVE_LIVE_EVENT -> viewModel.showLiveEventEpisode(tapExtras.episodeId, tapExtras.pageName)
                    else -> {}
                }
            }
        }
        updateControlsVisibility(false)
    }

    /**
     * Tints the seekbar and fills the titles from the current media item, empty when there is
     * none. For live media, it marks the live state as not at start before the view model is told
     * that live started. Loading ends, the seekbar max is reset to 0, and the cost label runs only
     * if it was not shown yet.
     */
    fun updateProgressAndTitles() {
        binding.seekbar.progressTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red))
        binding.tvTitle.text = viewModel.mediaItem()?.title ?: ""
        binding.tvSubtitle.text = viewModel.mediaItem()?.subtitle ?: ""

        val model = viewModel
        if (isLive) {
            model.exoManager.adsController?.liveState?.isAtStart = false
            model.onLiveStarted()
        }
        model.setLoading(false)
        binding.seekbar.max = 0
        if (!viewModel.isCostLabelShown()) {
            handleCostLabel()
        }
    }

    /**
     * Cancels the previous job first, so only one cost-label run exists at a time. A null or empty
     * label ends the job without marking it shown. Otherwise the label is marked shown, the
     * controller is hidden, and the label slides in, stays 5000 ms, then slides out, and
     * TxtCostAnimationListener handles the end of that animation.
     */
    fun handleCostLabel() {
        costLabelJob?.cancel()
        costLabelJob = viewLifecycleOwner.lifecycleScope.launch {
            val text = viewModel.costLabels.value
            if (text.isNullOrEmpty()) return@launch

            viewModel.setCostLabelShown(true)
            viewModel.showControllerState.value = false
            binding.txtCostLabel.apply {
                this.text = text
                visibility = View.VISIBLE
                animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right)
            }

            delay(5000)
            // Stops before the slide-out if the job was cancelled during the wait.
            if (!isActive) return@launch

            val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_right)
            binding.txtCostLabel.startAnimation(anim)
            anim.setAnimationListener(TxtCostAnimationListener(this@FloatPlayerFragment))
        }
    }

    /**
     * Cancels a pending run and hides the label at once. It leaves the shown flag set, so neither
     * onControllerVisibilityChanged nor updateProgressAndTitles starts it again.
     */
    fun clearCostLabel() {
        costLabelJob?.cancel()
        costLabelJob = null
        binding.txtCostLabel.clearAnimation()
        binding.txtCostLabel.visibility = View.GONE
    }

    /**
     * Showing the controller removes the cost label and reveals the ad overlay. The custom ad's
     * skip and learn-more buttons follow the controller only while a custom ad plays. Hiding the
     * controller may start the cost label, but only in Normal or Fullscreen mode, when it was not
     * shown yet and the player is playing.
     */
    fun onControllerVisibilityChanged(visible: Boolean) {
        if (visible) {
            clearCostLabel()
            binding.playerView.adViewGroup.visibility =
                View.VISIBLE
            if (exoManager.isCustomAdPlaying()) {
                binding.skipButton.visibility = View.VISIBLE
                binding.learnMoreButton.visibility = View.VISIBLE
            }
        } else {
            binding.playerView.adViewGroup.visibility =
                View.GONE
            if (exoManager.isCustomAdPlaying()) {
                binding.skipButton.visibility = View.GONE
                binding.learnMoreButton.visibility = View.GONE
            }
            if ((viewModel.currentMode() is FloatPlayerMode.Normal || viewModel.currentMode() is FloatPlayerMode.Fullscreen) &&
                !viewModel.isCostLabelShown() &&
                exoManager.isPlaying()
            ) {
                handleCostLabel()
            }
        }
    }

    /**
     * Live media shows only the live badge, and other media shows prev, next and duration. All
     * four hide while the controller is fully visible. Example: isLive false with the controller
     * not fully visible shows prev, next and duration and hides the live badge.
     */
    fun updateControlVisibility(isControllerFullyVisible: Boolean) {
        controlsBinding.exoPrev.isVisible = !isLive && !isControllerFullyVisible
        controlsBinding.exoNext.isVisible = !isLive && !isControllerFullyVisible
        controlsBinding.durationGroup.isVisible = !isLive && !isControllerFullyVisible
        controlsBinding.exoLive.isVisible = isLive && !isControllerFullyVisible
    }

    /**
     * A null episode or a null episodeId does nothing.
     */
    fun playEpisode(episode: Episode?) {
        episode?.episodeId?.let { viewModel.showEpisode(it, viewModel.source) }
    }

    /**
     * Cancels any earlier auto-save run before starting a new one on the view lifecycle scope, so
     * at most one runs and it stops with the view.
     */
    fun startProgramMelneNiaAutoSave() {
        autoSaveJob?.cancel()
        autoSaveJob = null
        autoSaveJob = viewLifecycleOwner.lifecycleScope.launch { autoSaveMelneNia() }
    }

    /**
     * Passes the active quality and speed titles to a black-themed settings sheet, using empty
     * strings when none is active. The choice comes back through SettingSelectedListener, which is
     * registered on the child fragment manager for the view lifecycle.
     */
    fun showSettingsSheet() {
        val qualityTitle = exoManager.getQualityOptions().firstOrNull { it.isActive }?.title ?: ""
        val speedTitle = exoManager.getActiveSpeed()?.title ?: ""

        val theme = DialogBottomSheetTheme.BLACK
        val bundle = Bundle()
        bundle.putString(ARG_QUALITY_TITLE_KEY, qualityTitle)
        bundle.putString(ARG_SPEED_TITLE_KEY, speedTitle)
        val sheet = SettingsBottomSheet(theme)
        sheet.arguments = bundle
        sheet.show(childFragmentManager, null)
        childFragmentManager.setFragmentResultListener(
            "BOTTOM_SHEET_SETTING_ONCLICK",
            viewLifecycleOwner,
            SettingSelectedListener(this)
        )
    }

    /**
     * Needs API 26 and PiP support, and otherwise does nothing. If the activity refuses PiP, the
     * view model's previous mode is restored when it has one. Exceptions are printed and
     * swallowed.
     */
    fun tryEnterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            PipHelper.isPipSupported(requireContext())
        ) {
            try {
                val success = requireActivity().enterPictureInPictureMode(buildPipParams())
                if (!success) {
                    viewModel.previousMode?.let { viewModel.onModeChange(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Besides returning the params, it also applies them to the activity, so an open PiP window
     * refreshes its actions.
     */
    fun buildPipParams(): PictureInPictureParams {
        // The aspect ratio is fixed at 16:9 for any video. The source rect hint is the player
        // view's visible area on screen.
        val aspectRatio = Rational(16, 9)
        val rect = Rect()
        binding.playerView.getGlobalVisibleRect(rect)

        val actions = ArrayList<RemoteAction>()
        // An error gives a single retry action. Otherwise there is one play or pause action chosen
        // by exoManager.isPlaying() when the params are built. The play and pause intents carry
        // the same request code and control_type, so only their icon and title differ.
        val hasError = exoManager.playerWrapper.playerError != null
        if (hasError) {
            actions.add(pipAction(R.drawable.ic_retry_player, R.string.retry, 7, 8))
        } else {
            if (exoManager.isPlaying()) {
                actions.add(
                    pipAction(
                        R.drawable.ic_pause_player,
                        R.string.exo_controls_pause_description,
                        5,
                        6
                    )
                )
            } else {
                actions.add(
                    pipAction(
                        R.drawable.ic_play_player,
                        R.string.exo_controls_play_description,
                        5,
                        6
                    )
                )
            }
        }

        return PictureInPictureParams.Builder()
            .setActions(actions)
            .setAspectRatio(aspectRatio)
            .setSourceRectHint(rect)
            .also {
                // Seamless resize is only available from API 31.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    it.setSeamlessResizeEnabled(true)
                }
            }
            .build().also {
                try {
                    requireActivity().setPictureInPictureParams(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    /**
     * Each action is an immutable broadcast with the action pip_control and a control_type extra,
     * matching the filter registered in onCreateView. PendingIntents with different request codes
     * stay distinct, so the retry action does not replace the play/pause one.
     */
    fun pipAction(iconRes: Int, titleRes: Int, requestCode: Int, controlType: Int): RemoteAction {
        return RemoteAction(
            Icon.createWithResource(requireContext(), iconRes),
            getString(titleRes),
            getString(titleRes),
            PendingIntent.getBroadcast(
                requireContext(),
                requestCode,
                Intent("pip_control")
                    .putExtra("control_type", controlType),
                PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * Reads the chosen speed with the typed getParcelable on API 33 and above, and the untyped one
     * below. Analytics fire when no speed was active or the speed changed. For live media at the
     * live edge, a speed above maxLiveSpeed is clamped to it. Example: with maxLiveSpeed 1.0 and
     * 1.5 chosen at the edge, analytics report 1.5 while the player is set to 1.0.
     */
    fun onSpeedSelected(
        key: String,
        bundle: Bundle,
    ) {
        val previousSpeed = exoManager.getActiveSpeed()?.data
        val selectedSpeed: UiSelector<*>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("BOTTOM_SHEET_SPEED_ONCLICK_KEY", UiSelector::class.java)
        } else {
            bundle.getParcelable<Parcelable>("BOTTOM_SHEET_SPEED_ONCLICK_KEY") as? UiSelector<*>
        }
        selectedSpeed?.let {
            val newSpeed = (it.selector.data as Number).toFloat()
            if (previousSpeed == null || newSpeed != previousSpeed) {
                getAnalytics().trackSpeedChange(newSpeed)
                trackPlayerEvent(this, PlaybackEventName.PLAYBACK_VIDEO_SPEED_CHANGED, PlaybackPayload.VideoSpeedChangedPayload(newSpeed.toDouble()))
            }
            if (isLive && exoManager.isAtLiveEdge()) {
                val maxSpeed = exoManager.maxLiveSpeed
                if (newSpeed > maxSpeed) {
                    exoManager.playerWrapper?.let { wrapper -> PlayerOptions.setSpeed(wrapper, maxSpeed) }
                    parentFragmentManager.clearFragmentResult("BOTTOM_SHEET_SPEED_ONCLICK")
                    return
                }
            }
            exoManager.playerWrapper?.let { wrapper -> PlayerOptions.setSpeed(wrapper, newSpeed) }
            parentFragmentManager.clearFragmentResult("BOTTOM_SHEET_SPEED_ONCLICK")
        }
    }

    /**
     * Applies the chosen quality value to the track selector when one exists. Analytics fire only
     * if the picked option was not already active, and they report its height. The result is
     * cleared afterwards.
     */
    fun onQualitySelected(
        key: String,
        bundle: Bundle,
    ) {
        val selectedQuality: UiSelector<*>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("BOTTOM_SHEET_QUALITY_ONCLICK_KEY", UiSelector::class.java)
        } else {
            bundle.getParcelable<Parcelable>("BOTTOM_SHEET_QUALITY_ONCLICK_KEY") as? UiSelector<*>
        }
        selectedQuality?.let { trackSelector ->
            val quality = (trackSelector.selector.data as Number).toInt()
            exoManager.trackSelector?.let { PlayerOptions.selectQuality(it, quality) }
            if (!trackSelector.selector.isActive) {
                getAnalytics().trackQualityChangeComplete(trackSelector.selector.height)
                trackPlayerEvent(this, PlaybackEventName.PLAYBACK_VIDEO_QUALITY_CHANGED, PlaybackPayload.VideoQualityChangedPayload(trackSelector.selector.height.toString()))
            }
            parentFragmentManager.clearFragmentResult("BOTTOM_SHEET_QUALITY_ONCLICK")
        }
    }

    /**
     * These are the argument keys for the settings sheet, which must read the same strings.
     */
    companion object {
        private const val ARG_QUALITY_TITLE_KEY = "ARG_QUALITY_TITLE_KEY"
        private const val ARG_SPEED_TITLE_KEY = "ARG_SPEED_TITLE_KEY"
    }
}
