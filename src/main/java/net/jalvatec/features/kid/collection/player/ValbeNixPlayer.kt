/*
 * A custom LinearLayout that inflates a player layout and runs one ExoPlayer behind two control
 * sets (a normal controller and a full-screen one), with loading and error overlays, a timed cost
 * label, a next-episode prompt and live-edge indicators. setup (or handleEvent, which builds a
 * config and calls setup) releases any earlier player, moves the lifecycle observer to the new
 * owner and calls preparePlayer. preparePlayer builds the player only while exoPlayer is null,
 * binds the full-screen views at that point, registers listeners, and then prepares and plays. A
 * PlaybackStateListener routes playback events back into showLoading, handleOnReady, resetMode and
 * showError, which toggle the overlays. Until preparePlayer has built a player, every full-screen
 * view field is null, so calls that touch those views do nothing.
 */
package net.jalvatec.features.kid.collection.player

import actions.GoToLiveClickListener
import actions.NextCloseClickListener
import actions.SettingClickListener
import actions.TryAgainClickListener
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import app.player.getSpeedList
import app.player.setPlaybackSpeed
import clicks.FullScreenClickListener
import clicks.NextClickListener
import co.cytadex.filter.presentation.PauseClickListener
import co.cytadex.floatplayer.ui.FragmentClickListener
import co.cytadex.floatplayer.ui.PlaybackClickListener
import co.cytadex.floatplayer.ui.TitrationClickListener
import co.cytadex.player.media.PlayerDataSourceProvider
import co.cytadex.player.models.Selector
import co.cytadex.player.progressbtn.ProgressBtnView
import co.cytadex.player.ui.ChannelsClickListener
import co.cytadex.player.ui.LockClickListener
import co.cytadex.player.ui.ScaleClickListener
import co.cytadex.player.ui.SpeedClickListener
import com.jalvatec.kmp.productkids.presentation.state.ValbeNixPlayerState
import controls.RewindClickListener
import ui.kids.player.PlayerGestureListener as GestureCallback
import player.gesture.PlayerTouchListener as PlayerGestureListener
import java.util.Formatter
import java.util.Locale
import kidsconfig.KidsPlayerConfig
import app.kids.player.ValbeNixPlayerObserver as PlayerLifecycleObserver
import kidslistener.PlaybackStateListener
import kidsmedia.KidsPlayerActions
import kidsmedia.KidsPlayerMedia
import kidsplayer.ControllerStateRunnable
import kidsplayer.ForwardBackClickListener
import kidsplayer.ForwardSerialsClickListener
import ui.kids.player.PlayerEventListener as FullScreenPlayerListener
import ui.kids.player.PlayerTimeBarListener as FullScreenScrubListener
import ui.kids.player.PositionUpdateTask as HideControlsRunnable
import kidsplayer.LivePlayPauseClickListener
import ui.kids.player.TimeBarScrubEndListener as NormalScrubListener
import kidsplayer.QualityNextClickListener
import kidsplayer.ReplayUnlockClickListener
import net.jalvatec.R
import net.jalvatec.features.kid.collection.FontFamilyAttrs
import player2.PlayerBuffers
import listeners.ProgressButtonListener as OnProgressFinishListener
import androidx.media3.common.Player
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.ui.AspectRatioFrameLayout
import co.cytadex.player.controller.vod.VodStreamResult
import co.cytadex.player.ui.utils.PlayerWindowUtils
import android.app.Activity

class ValbeNixPlayer(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    companion object {
        /**
         * Drops hours when they are zero and strips a single leading "0". For example, 3_725_000
         * ms gives 3725 s, 1 h, 2 min and 5 s, so "01:02:05" becomes "1:02:05". 65_000 ms becomes
         * "1:05" and 5_000 ms becomes "0:05".
         */
        @JvmStatic
        fun formatTime(timeMs: Long): String {
            val totalSeconds = timeMs / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            val parts = buildList {
                if (hours > 0) add(hours)
                add(minutes)
                add(seconds)
            }
            // The leading zero of the first part is dropped, e.g. "05:12" -> "5:12"
            return parts.joinToString(":") { "%02d".format(it) }.removePrefix("0")
        }
    }

    // ---------------------- Player related ----------------------
    var playerView: PlayerView? = null
        private set
    /**
     * Set only by preparePlayer and cleared by releasePlayer. A null value here is the signal that
     * makes preparePlayer build a fresh player.
     */
    var exoPlayer: ExoPlayer? = null
        private set
    /**
     * Replaced each time a player is built. Its parameters are rewritten on every preparePlayer
     * call.
     */
    var trackSelector: DefaultTrackSelector? = null
        private set
    /**
     * One factory is shared by every DefaultTrackSelector this view builds.
     */
    private val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory()
    /**
     * Kept so that releasePlayer can detach exactly this listener before releasing the player.
     */
    private var playerListener: PlaybackStateListener? = null
    /**
     * Written by setIspCost. handleOnReady reads it together with costText to decide whether to
     * show the cost label.
     */
    var costPending = false
    var costText: String? = null
    /**
     * Set to true by handleOnReady after it shows the cost. From then on, showCost returns early.
     */
    private var costShown = false

    // ---------------------- Controller related ----------------------
    private var isDragging = false

    // ---------------------- Other ----------------------
    private val timeBuilder = StringBuilder()
    /**
     * Writes into timeBuilder so that Util.getStringForTime can reuse one buffer for the
     * go-to-live offset texts.
     */
    private val formatter: Formatter = Formatter(timeBuilder, Locale.getDefault())
    /**
     * Defaults to a no-op. preparePlayer copies this into the config builder only when it builds a
     * new player, so it must be set before that call to be passed on.
     */
    internal var onChangeVolume: (Int) -> Unit = {}
    internal var onChangeBrightness: (Int) -> Unit = {}
    /**
     * Assigned from outside this view. onDetachedFromWindow and stopPositionUpdates clear it
     * together with hideControlsRunnable.
     */
    var controlsHandler: Handler? = null
    var hideControlsRunnable: HideControlsRunnable? = null
    /**
     * The pending cost-hide task, kept so that a newer showCost can cancel it.
     */
    private var hideCostRunnable: Runnable? = null

    /**
     * Taken from the config in setup and passed to PlayerBuffers.createLoadControl when the player
     * is built.
     */
    private var trackIndex: Int? = null
    private var currentMedia: KidsPlayerMedia? = null
    var nextEpisodeListener: KidsPlayerActions? = null
    private var lifecycle: Lifecycle? = null
    private var lifecycleObserver: PlayerLifecycleObserver? = null
    private var playerState: KidsPlayerConfig? = null
    /**
     * Taken from the config builder when the player is built, and cleared by destroy.
     */
    private var window: Window? = null

    // ---------------------- Full screen UI elements ----------------------
    private var fullScreenBackButton: ImageView? = null
    /**
     * Bound in preparePlayer. setLocked always hides it.
     */
    internal var fullScreenUnlockButton: ImageButton? = null
    private var fullScreenScaleButton: ImageButton? = null
    private var fullScreenRewindButton: ImageButton? = null
    private var fullScreenForwardButton: ImageButton? = null
    private var fullScreenQualityButton: Button? = null
    private var fullScreenSpeedButton: Button? = null
    private var fullScreenSubtitleButton: Button? = null
    private var fullScreenSerialsButton: Button? = null
    private var fullScreenNextButton: Button? = null
    private var fullScreenAudioButton: Button? = null
    private var fullScreenChannelsButton: Button? = null
    private var fullscreenTimeBar: DefaultTimeBar? = null
    /**
     * Kept so that a rebuilt player can detach the old scrub listener from the full-screen bar
     * before adding a new one.
     */
    private var fullScreenScrubListener: FullScreenScrubListener? = null
    internal var fullScreenPosition: TextView? = null
    internal var fullScreenDuration: TextView? = null
    private var exoPlay: ImageButton? = null
    private var liveTextView: TextView? = null
    private var liveContainer: View? = null
    private var liveTime: TextView? = null
    private var fullScreenTimeRow: View? = null
    private var lockRootLayout: View? = null
    private var footerRootLayout: View? = null
    private var centerRootLayout: View? = null
    internal var volumeRootLayout: View? = null
    internal var brightRootLayout: View? = null
    internal var brightProgressBar: ProgressBar? = null
    internal var volumeProgressBar: ProgressBar? = null
    private var fullScreenTitle: TextView? = null

    // ---------------------- Gestures ----------------------
    private val gestureListener = PlayerGestureListener(getContext(), GestureCallback(this))
    /**
     * A main-looper handler that runs only the delayed cost-hide task, and onDetachedFromWindow
     * clears it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reads the first entry of the FontFamilyAttrs array from the XML attributes. A font that
     * loads as null, or one whose loading throws, falls back to Typeface.DEFAULT.
     */
    private val typeface: Typeface? =
        getContext().obtainStyledAttributes(attrs, FontFamilyAttrs.fontFamilyAttrs).let { a ->
            try {
                // When the attribute is absent, the resource id is 0.
                val fontRes = a.getResourceId(0, 0)
                try {
                    ResourcesCompat.getFont(getContext(), fontRes) ?: Typeface.DEFAULT
                } catch (e: Exception) {
                    Typeface.DEFAULT
                }
            } finally {
                // Runs in finally, so the TypedArray is recycled even when font loading throws.
                a.recycle()
            }
        }

    /**
     * Property initializers and init blocks run in declaration order. The inflation must therefore
     * come before the findViewById initializers below, or all of them would read null.
     */
    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.player_general_layout, this, true)
    }

    // ---------------------- UI elements ----------------------
    private val normalController: View? =
        findViewById(R.id.normal_controller)
    /**
     * These views come from the layout inflated just above, and are looked up once at
     * construction. The full-screen ones are looked up later, in preparePlayer.
     */
    private val loadingProgress: ProgressBar? =
        findViewById(R.id.progress_view)
    private val errorLayout: View? =
        findViewById(R.id.layout_error)
    private val errorDim: View? =
        errorLayout?.findViewById(R.id.view_error_dim)
    private var fullScreenController: View? =
        findViewById(R.id.full_screen_controller)
    private val playButton: ImageButton? =
        normalController?.findViewById(R.id.btn_play)
    private val tryAgainButton: Button? =
        errorLayout?.findViewById(R.id.btn_try_again)
    private val fullScreenButton: ImageButton? =
        normalController?.findViewById(R.id.btn_full_screen)
    private val forward10Button: ImageButton? =
        normalController?.findViewById(R.id.btn_forward_10_seconds)
    private val replay10Button: ImageButton? =
        normalController?.findViewById(R.id.btn_replay_10_seconds)
    private val pauseButton: ImageButton? =
        normalController?.findViewById(R.id.btn_pause)
    private val settingButton: ImageButton? =
        normalController?.findViewById(R.id.btn_setting)
    private val durationView: TextView? =
        normalController?.findViewById(R.id.exo_duration)
    private val positionView: TextView? =
        normalController?.findViewById(R.id.exo_position)
    private val separatorView: TextView? =
        normalController?.findViewById(R.id.txt_separator)
    private val errorMessage: TextView? =
        errorLayout?.findViewById(R.id.txt_error_message)
    private val errorIllustration: ImageView? =
        errorLayout?.findViewById(R.id.img_error_illustration)
    private val normalTimeBar: DefaultTimeBar? =
        normalController?.findViewById(R.id.exo_progress)
    private val closeButton: ImageButton? =
        findViewById(R.id.btn_next_close)
    private val nextEpisodeButton: ProgressBtnView? =
        findViewById(R.id.btn_next_episode)
    private val titrationButton: Button? =
        findViewById(R.id.btn_titration)
    private val costLabel: TextView? =
        findViewById(R.id.txt_cost_label)
    private val liveView: TextView? =
        normalController?.findViewById(R.id.exo_live)
    private val goToLiveContainer: View? =
        normalController?.findViewById(R.id.ll_go_to_live)
    private val goToLiveText: TextView? =
        normalController?.findViewById(R.id.tv_go_to_live)
    private val normalTimeRow: View? =
        normalController?.findViewById(R.id.exo_time_row)

    /**
     * Applies the custom font to the normal controller and the error texts, then wires the
     * normal-controller buttons once. Their full-screen counterparts are wired each time
     * preparePlayer builds a player.
     */
    init {
        typeface?.let {
            durationView?.typeface = it
            positionView?.typeface = it
            errorMessage?.typeface = it
            tryAgainButton?.typeface = it
            errorMessage?.typeface = it
            tryAgainButton?.typeface = it
            goToLiveText?.typeface = it
            liveView?.typeface = it
        }

        // Several listener classes are shared between buttons, and the second constructor argument
        // differs per button.
        forward10Button?.setOnClickListener(ForwardBackClickListener(this, 0))
        replay10Button?.setOnClickListener(ReplayUnlockClickListener(this, 0))
        fullScreenButton?.setOnClickListener(FullScreenClickListener(this, 8))
        settingButton?.setOnClickListener(SettingClickListener(this, 11))
        tryAgainButton?.setOnClickListener(TryAgainClickListener(this, 4))
        closeButton?.setOnClickListener(NextCloseClickListener(this, 8))
        nextEpisodeButton?.setOnClickListener(FragmentClickListener(this, 8))
        titrationButton?.setOnClickListener(TitrationClickListener(this, 6))
        playButton?.setOnClickListener(PlaybackClickListener(this, 6))
        pauseButton?.setOnClickListener(PauseClickListener(this, 8))
        goToLiveContainer?.setOnClickListener(LivePlayPauseClickListener(this, 0))
        normalTimeBar?.addListener(NormalScrubListener(this))
    }

    /**
     * Reads the speed options from whatever player the PlayerView holds. getSpeedList receives
     * null when no player is attached.
     */
    fun getSpeed(): List<Selector<Float>> = getSpeedList(playerView?.player, context)
    /**
     * Null while the PlayerView has no player.
     */
    val activeSpeed: Float? get() = playerView?.player?.playbackParameters?.speed
    /**
     * Has an effect only after preparePlayer has bound the full-screen channels button.
     */
    fun setChannelsButtonVisible(visible: Boolean) {
        fullScreenChannelsButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }
    /**
     * Stored here and copied into the config builder on the next player build.
     */
    fun setOnChangeBrightness(onChangeBrightness: (Int) -> Unit) {
        this.onChangeBrightness = onChangeBrightness
    }
    fun setOnChangeVolume(onChangeVolume: (Int) -> Unit) {
        this.onChangeVolume = onChangeVolume
    }
    /**
     * Does nothing while the PlayerView has no player.
     */
    fun setSpeed(speed: Float) {
        playerView?.player?.setPlaybackSpeed(speed)
    }

    /**
     * Hiding the next-episode prompt and releasing the player come first, so a new config always
     * starts from a fresh player.
     */
    fun setup(config: KidsPlayerConfig) {
        hideNextEpisode()
        // Nulls exoPlayer, which makes preparePlayer below construct a new player for this config.
        releasePlayer()
        playerState = config
        val builder = config.builder
        trackIndex = builder.trackIndex
        currentMedia = builder.media
        nextEpisodeListener = builder.actions
        // Detaches the old observer from the old lifecycle before either field is replaced.
        // Otherwise the previous owner would keep calling an observer for a discarded setup.
        lifecycleObserver?.let { lifecycle?.removeObserver(it) }
        val observer = PlayerLifecycleObserver(this)
        lifecycleObserver = observer
        val owner = builder.lifecycle
        lifecycle = owner
        // No observer is registered when the config carries no lifecycle.
        owner?.addObserver(observer)
        preparePlayer()
    }

    /**
     * Releases the player and unregisters the observer from its lifecycle. A later setup builds
     * everything again.
     */
    fun destroy() {
        releasePlayer()
        lifecycleObserver?.let { observer ->
            lifecycle?.removeObserver(observer)
        }
        lifecycle = null
        trackSelector = null
        window = null
    }

    /**
     * Shows or hides the seek, setting, full-screen and time widgets of the normal controller.
     */
    fun setControlsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        fullScreenButton?.visibility = visibility
        forward10Button?.visibility = visibility
        replay10Button?.visibility = visibility
        settingButton?.visibility = visibility
        durationView?.visibility = visibility
        positionView?.visibility = visibility
        normalTimeBar?.visibility = visibility
        // The play button is only ever forced hidden here. Showing it is left to resetMode, and
        // the pause button is not touched.
        if (!visible) {
            playButton?.visibility = View.GONE
        }
    }

    /**
     * Called from setup and from outside. When a player already exists, this only reapplies the
     * bitrate parameters and calls prepare and play again.
     */
    fun preparePlayer() {
        // Controls stay hidden until handleOnReady turns them back on.
        setControlsVisible(false)
        if (exoPlayer == null) {
            val index = trackIndex
            playerView = findViewById(R.id.tw_player_view)
            // The load control depends on the track index from the config.
            val loadControl = PlayerBuffers.createLoadControl(index, null)
            val selector = DefaultTrackSelector(
                context,
                adaptiveTrackSelectionFactory
            )
            trackSelector = selector
            val mediaSourceFactory = PlayerDataSourceProvider.createMediaSourceFactory(null)
            val renderersFactory =
                DefaultRenderersFactory(PlayerDataSourceProvider.context)
            // Lets the renderers try another decoder when the first one fails to initialise.
            renderersFactory.setEnableDecoderFallback(true)

            exoPlayer =
                ExoPlayer.Builder(PlayerDataSourceProvider.context, renderersFactory)
                    .apply {
                        setMediaSourceFactory(mediaSourceFactory)
                        setTrackSelector(selector)
                        setBandwidthMeter(PlayerDataSourceProvider.bandwidthMeter)
                        setLoadControl(loadControl)
                    }
                    .build()

            // FullScreen
            fullScreenController = findViewById(R.id.full_screen_controller)
            // The full-screen views are rebound on every build, so their fields stay null until
            // the first build.
            fullScreenBackButton = fullScreenController?.findViewById(R.id.btn_back)
            fullScreenUnlockButton = fullScreenController?.findViewById(R.id.btn_unlock)
            fullScreenScaleButton = fullScreenController?.findViewById(R.id.btn_scale)
            fullScreenRewindButton = fullScreenController?.findViewById(R.id.btn_rewind)
            fullScreenForwardButton = fullScreenController?.findViewById(R.id.btn_forward)
            fullScreenQualityButton = fullScreenController?.findViewById(R.id.btn_quality)
            fullScreenSpeedButton = fullScreenController?.findViewById(R.id.btn_speed)
            fullScreenSubtitleButton = fullScreenController?.findViewById(R.id.btn_subtitle)
            fullScreenSerialsButton = fullScreenController?.findViewById(R.id.btn_serials)
            fullScreenNextButton = fullScreenController?.findViewById(R.id.btn_next)
            fullScreenAudioButton = fullScreenController?.findViewById(R.id.btn_audio)
            fullScreenChannelsButton = fullScreenController?.findViewById(R.id.btn_channels)
            fullscreenTimeBar = fullScreenController?.findViewById(R.id.exo_progress)
            fullScreenPosition = fullScreenController?.findViewById(R.id.exo_position)
            fullScreenDuration = fullScreenController?.findViewById(R.id.exo_duration)
            fullScreenController?.findViewById<TextView>(R.id.txt_lock)
            exoPlay = fullScreenController?.findViewById(R.id.exo_play_pause)
            liveTextView = fullScreenController?.findViewById(R.id.exo_live)
            liveContainer = fullScreenController?.findViewById(R.id.ll_go_to_live)
            liveTime = fullScreenController?.findViewById(R.id.tv_go_to_live)
            fullScreenTimeRow = fullScreenController?.findViewById(R.id.exo_time_row)
            lockRootLayout = fullScreenController?.findViewById(R.id.root_layout_lock)
            footerRootLayout = fullScreenController?.findViewById(R.id.root_layout_footer)
            centerRootLayout = fullScreenController?.findViewById(R.id.root_layout_center)
            fullScreenController?.findViewById<ImageButton>(R.id.btn_next_episode)
            volumeRootLayout = findViewById(R.id.root_layout_volume)
            brightRootLayout = findViewById(R.id.root_layout_bright)
            brightProgressBar = findViewById(R.id.pb_bright)
            volumeProgressBar = findViewById(R.id.pb_volume)
            fullScreenTitle = fullScreenController?.findViewById(R.id.txt_title)
            // The title comes from currentMedia as it stands at build time. setTitles updates it
            // later.
            fullScreenTitle?.text = currentMedia?.title

            typeface?.let {
                fullScreenQualityButton?.typeface = it
                fullScreenSpeedButton?.typeface = it
                fullScreenSubtitleButton?.typeface = it
                fullScreenSerialsButton?.typeface = it
                fullScreenNextButton?.typeface = it
                fullScreenAudioButton?.typeface = it
                fullScreenChannelsButton?.typeface = it
                liveTime?.typeface = it
                liveTextView?.typeface = it
            }

            fullScreenBackButton?.setOnClickListener(ForwardBackClickListener(this, 1))
            fullScreenUnlockButton?.setOnClickListener(ReplayUnlockClickListener(this, 1))
            lockRootLayout?.setOnClickListener(LockClickListener(this, 5))
            fullScreenScaleButton?.setOnClickListener(ScaleClickListener(this, 7))
            fullScreenRewindButton?.setOnClickListener(RewindClickListener(this, 6))
            fullScreenForwardButton?.setOnClickListener(ForwardSerialsClickListener(this, 0))
            fullScreenQualityButton?.setOnClickListener(QualityNextClickListener(this, 0))
            fullScreenChannelsButton?.setOnClickListener(ChannelsClickListener(this, 7))
            fullScreenSpeedButton?.setOnClickListener(SpeedClickListener(this, 6))
            fullScreenNextButton?.setOnClickListener(NextClickListener(this, 6))
            exoPlay?.setOnClickListener(LivePlayPauseClickListener(this, 1))
            liveContainer?.setOnClickListener(GoToLiveClickListener(this, 7))

            // Series buttons are shown only here, when a player is built, so a later change to
            // currentMedia does not affect them until the next build.
            if (currentMedia?.isSeries() == true) {
                fullScreenSerialsButton?.let { d_2.show(it) }
                fullScreenNextButton?.let { d_2.show(it) }
            }

            fullScreenSerialsButton?.setOnClickListener(ForwardSerialsClickListener(this, 1))
            fullScreenNextButton?.setOnClickListener(QualityNextClickListener(this, 1))

            // Attaching the player to the PlayerView is what lets the view render it and drive its
            // own controller.
            playerView?.player = exoPlayer
            // The old scrub listener is removed before a new one is added, so rebuilding the
            // player does not stack listeners on the same bar. The full-screen player listener is
            // added only when the full-screen time bar exists.
            fullscreenTimeBar?.let { timeBar ->
                fullScreenScrubListener?.let { timeBar.removeListener(it) }
                val scrubListener = FullScreenScrubListener(this)
                fullScreenScrubListener = scrubListener
                timeBar.addListener(scrubListener)
                exoPlayer?.addListener(FullScreenPlayerListener(this))
            }

            // Hands the current volume and brightness callbacks to the builder, so that gesture
            // handling elsewhere can reach them.
            playerState?.builder?.let {
                it.onChangeVolume = onChangeVolume
            }

            playerState?.builder?.let {
                it.onChangeBrightness = onChangeBrightness
            }

            // Without a media item in the config, the player is still prepared and played, but
            // with nothing set.
            val mediaItem = playerState?.builder?.mediaItem
            window = playerState?.builder?.window

            if (mediaItem != null) {
                exoPlayer?.setMediaItem(mediaItem)
            }

            val callEndListener = playerState?.builder?.callEndListener
            val audioVolumeListener = playerState?.builder?.audioVolumeListener

            // The first three callbacks go to the view's own methods. Errors call showError with
            // the message, a visible retry button and no illustration.
            val listener = PlaybackStateListener(::showLoading, ::handleOnReady, ::resetMode) { showError(it.message, true, null) }
            playerListener = listener
            exoPlayer?.addListener(listener)
            // Optional extra listeners from the config are attached after the state listener.
            callEndListener?.let { exoPlayer?.addListener(it) }
            audioVolumeListener?.let { exoPlayer?.addListener(it) }

        }

        // Applied on every call, including to an existing player. This forces the highest
        // supported bitrate and lifts the video bitrate cap.
        trackSelector?.let { selector ->
            selector.setParameters(
                selector.buildUponParameters()
                    .setForceHighestSupportedBitrate(true)
                    .setMaxVideoBitrate(Int.MAX_VALUE),
            )
        }

        // prepare must run before play for the player to start loading the media item.
        exoPlayer?.prepare()
        exoPlayer?.play()
    }

    /**
     * Shows the cost text with a slide-in animation and hides it again after five seconds. Empty
     * or null text is ignored, and so are all calls once costShown is true.
     */
    fun showCost(cost: String?) {
        if (cost.isNullOrEmpty() || costShown) return

        // Cancels an earlier hide timer, so it cannot hide this newer label early.
        hideCostRunnable?.let { mainHandler.removeCallbacks(it) }
        costLabel?.let { costLabel ->
            costLabel.text = cost
            d_2.show(costLabel)
            costLabel.animation = AnimationUtils.loadAnimation(
                costLabel.context,
                R.anim.slide_in_right
            )
        }

        // The hide task clears the animation before the label is hidden.
        val runnable = Runnable {
            costLabel?.let { costLabel ->
                costLabel.clearAnimation()
                d_2.makeInvisible(costLabel)
            }
        }
        hideCostRunnable = runnable

        mainHandler.postDelayed(
            runnable,
            5_000
        )
    }

    /**
     * Runs when playback becomes ready. It shows the pending cost once, then clears the loading
     * state, shows the playing controls and refreshes the live indicators.
     */
    private fun handleOnReady() {
        // costShown is set only when costText is present. Later ready callbacks, such as those
        // after rebuffering, therefore skip showCost.
        if (costPending) {
            costText?.let {
                showCost(it)
                costShown = true
            }
        }
        // releasePlayer hides the separator, so it is shown again each time playback is ready.
        separatorView?.let { d_2.show(it) }
        loadingProgress?.let { d_2.makeInvisible(it) }
        showPlayingControls()
        setControlsVisible(true)
        updateLiveState()
    }

    /**
     * Switches between the two control sets. Gesture handling is active only in full screen.
     */
    fun updateUI(state: ValbeNixPlayerState) {
        when (state) {
            ValbeNixPlayerState.NORMAL -> {
                brightRootLayout?.let { d_2.makeInvisible(it) }
                volumeRootLayout?.let { d_2.makeInvisible(it) }
                // Removing the touch listener keeps swipe gestures from acting in the normal
                // layout.
                playerView?.setOnTouchListener(null)
                fullScreenController?.visibility = View.GONE
                normalController?.visibility = View.VISIBLE
                updateNextEpisodeLayout(ValbeNixPlayerState.NORMAL)
                updateTitrationLayout(ValbeNixPlayerState.NORMAL)
            }

            ValbeNixPlayerState.FULL_SCREEN -> {
                brightRootLayout?.let { d_2.makeInvisible(it) }
                volumeRootLayout?.let { d_2.makeInvisible(it) }

                val builder = playerState?.builder
                // Brightness is scaled by 100 to fit the progress bar. For example, 0.45 gives 45,
                // and a missing value gives 0.
                val brightnessLevel: Int = builder?.brightness?.let { (it * 100).toInt() } ?: 0
                val volumeLevel: Int = builder?.volume ?: 0
                val maxVolume: Int = builder?.maxVolume ?: 100
                brightProgressBar?.progress = brightnessLevel
                // Converts the volume to a percentage using integer division. For example, volume
                // 7 with maxVolume 15 gives 700 / 15 = 46.
                volumeProgressBar?.progress = (volumeLevel * 100) / maxVolume

                // Full-screen touches go to the gesture listener, which calls back into this view.
                playerView?.setOnTouchListener(gestureListener)
                normalController?.visibility = View.GONE
                fullScreenController?.visibility = View.VISIBLE
                updateNextEpisodeLayout(ValbeNixPlayerState.FULL_SCREEN)
                updateTitrationLayout(ValbeNixPlayerState.FULL_SCREEN)
                updateProgress()
            }
        }
    }

    /**
     * Refreshes the live indicators first, then copies position, buffer and duration onto the
     * full-screen time bar and its labels.
     */
    fun updateProgress() {
        updateLiveState()
        val player = exoPlayer
        // Nothing is updated unless a player exists and is ready.
        if (player != null && player.playbackState == Player.STATE_READY) {
            // A duration of zero or below, which includes an unknown duration, skips the update.
            val duration = player.duration.takeIf { it > 0L }
            if (duration != null) {
                val position = player.currentPosition
                val bufferedPosition = player.bufferedPosition
                fullscreenTimeBar?.let { timeBar ->
                    timeBar.setDuration(duration)
                    timeBar.setPosition(position)
                    timeBar.setBufferedPosition(bufferedPosition)
                }
                fullScreenPosition?.text = formatTime(position)
                fullScreenDuration?.text = formatTime(duration)
            }
        }
    }

    /**
     * Decides the live state from the player and passes it to updateLiveUi. With no player, or a
     * player that is not ready, the indicators are left as they are.
     */
    fun updateLiveState() {
        val player = exoPlayer
        if (player == null || player.playbackState != Player.STATE_READY) return
        if (player.isCurrentMediaItemLive && !player.isPlayingAd) {
            // This is how far playback is behind the end of the live window. For example, a
            // duration of 3_600_000 and a position of 3_590_000 give 10_000, which counts as being
            // at the live edge.
            val behindLive = player.duration - player.currentPosition
            // Counts as the live edge while less than 15 seconds behind it
            updateLiveUi(isLive = true, nearLiveEdge = !player.isPlayingAd && behindLive < 15000L)
            return
        }
        updateLiveUi(isLive = false, nearLiveEdge = false)
    }

    /**
     * Applies one of three states to the normal and full-screen copies together. Not live: live
     * views hidden, time rows shown. Live at the edge: live labels shown and the scrubber red.
     * Live but behind: go-to-live buttons shown with the offset.
     */
    fun updateLiveUi(
        isLive: Boolean,
        nearLiveEdge: Boolean
    ) {
        // Both flags must be true for the live labels to show.
        val atLiveEdge = isLive && nearLiveEdge

        // Control visibility
        liveView?.visibility = if (atLiveEdge) View.VISIBLE else View.GONE
        goToLiveContainer?.visibility = if (isLive && !nearLiveEdge) View.VISIBLE else View.GONE
        liveTextView?.visibility = if (atLiveEdge) View.VISIBLE else View.GONE
        liveContainer?.visibility = if (isLive && !nearLiveEdge) View.VISIBLE else View.GONE

        // Update live time text
        if (isLive && !nearLiveEdge) {
            // currentPosition minus duration is negative, so the offset appears with a minus sign.
            // For example, 40_000 - 100_000 gives "-01:00".
            exoPlayer?.let { player ->
                goToLiveText?.let {
                    it.text = Util.getStringForTime(timeBuilder, formatter, player.currentPosition - player.duration)
                }
                liveTime?.let {
                    it.text = Util.getStringForTime(timeBuilder, formatter, player.currentPosition - player.duration)
                }
            }
        }

        // Tint timebars
        val tint = if (atLiveEdge) R.color.red else R.color.not_live
        // Red marks the live edge. Every other state, including non-live media, uses the not_live
        // colour.
        val color = ContextCompat.getColor(context, tint)
        normalTimeBar?.setScrubberColor(color)
        fullscreenTimeBar?.setScrubberColor(color)

        // Hide / Show time rows
        val visibility = if (isLive) View.GONE else View.VISIBLE
        // Live streams hide the position and duration rows entirely.
        normalTimeRow?.visibility = visibility
        fullScreenTimeRow?.visibility = visibility
    }

    /**
     * Hides the label immediately. This does not cancel the pending hide task.
     */
    fun hideCost() {
        costLabel?.clearAnimation()
        costLabel?.let { d_2.makeInvisible(it) }
    }

    /**
     * Cancels this view's delayed tasks when it leaves the window, so they do not run against a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideCostRunnable?.let { mainHandler.removeCallbacks(it) }
        // Removes every callback and message posted to mainHandler, not just the cost-hide task.
        mainHandler.removeCallbacksAndMessages(null)
        hideControlsRunnable?.let { controlsHandler?.removeCallbacks(it) }
        controlsHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Hides both the close button and the next-episode button.
     */
    fun hideNextEpisode() {
        closeButton?.visibility = View.GONE
        nextEpisodeButton?.visibility = View.GONE
    }

    /**
     * Restarts the countdown from 0. When the progress button reports completion, the prompt hides
     * and the next-episode action fires.
     */
    fun showNextEpisode() {
        closeButton?.visibility = View.VISIBLE
        nextEpisodeButton?.visibility = View.VISIBLE
        // invalidate forces a redraw, so the reset progress shows immediately.
        nextEpisodeButton?.let {
            it.progress = 0f
            it.invalidate()
        }
        // A fresh listener is installed on each call. It clears itself after firing, so one
        // countdown triggers the action at most once.
        nextEpisodeButton?.listener = object : OnProgressFinishListener {
            override fun onProgressComplete() {
                hideNextEpisode()
                // Does nothing when no actions or no next-action callback were supplied.
                nextEpisodeListener?.onNextActionEvent?.invoke()
                nextEpisodeButton?.listener = null
            }
        }
    }

    /**
     * Resumes only when no error is on screen. A visible error message blocks resuming, while a
     * missing error view does not.
     */
    fun resumePlayback() {
        val message = errorMessage
        if (message == null || message.visibility != View.VISIBLE) {
            playerView?.player?.let {
                it.play()
                showPlayingControls()
            }
        }
    }

    /**
     * The paused look: the play button is shown and the pause button hidden. releasePlayer and the
     * playback listener both call this.
     */
    fun resetMode() {
        playButton?.visibility = View.VISIBLE
        pauseButton?.visibility = View.GONE
    }

    /**
     * The playing look. It also clears every part of the error overlay.
     */
    fun showPlayingControls() {
        playButton?.visibility = View.GONE
        pauseButton?.visibility = View.VISIBLE
        tryAgainButton?.visibility = View.GONE
        errorMessage?.visibility = View.GONE
        errorLayout?.visibility = View.GONE
    }

    /**
     * Does nothing when there is no player.
     */
    fun removeListeners(vararg listeners: Player.Listener) {
        for (listener in listeners) {
            exoPlayer?.removeListener(listener)
        }
    }

    /**
     * Hides a skip button near the end of the media. For example, a duration of 60_000 with a
     * position of 52_000 leaves 8_000 ms, so the button is hidden. A null button is left alone,
     * and with no PlayerView the button is shown.
     */
    fun updateSkipVisibility(button: ImageButton?) {
        if (button != null) {
            val view = playerView
            button.visibility = if (view != null) {
                val player = view.player
                // Hidden when fewer than 10 seconds are left to skip over
                if (player == null || player.duration - player.currentPosition < 10000L) View.GONE else View.VISIBLE
            } else {
                // Without a PlayerView, the button stays visible.
                View.VISIBLE
            }
        }
    }

    /**
     * Releases the player and fills in the error overlay. Making the overlay visible is posted to
     * the main looper, so it happens after the current callback returns.
     */
    fun showError(
        message: String?,
        buttonVisible: Boolean,
        drawableRes: Int?
    ) {
        // The player is released first, so a failed stream is not left holding resources and the
        // play/pause buttons reset.
        releasePlayer()

        // The dim layer appears only together with an illustration.
        errorDim?.visibility = if (drawableRes != null) View.VISIBLE else View.GONE

        errorIllustration?.apply {
            // A null drawable sets resource 0 and hides the image.
            setImageResource(drawableRes ?: 0)
            visibility = if (drawableRes != null) View.VISIBLE else View.GONE
        }

        // Stops the PlayerView's own controller from appearing over the error. showLoading
        // switches it back on.
        playerView?.useController = false
        errorMessage?.text = message

        // showControllerState then shows the error layout and message, shows the retry button only
        // if buttonVisible is true, and hides the loading spinner.
        Handler(Looper.getMainLooper()).post(ControllerStateRunnable(this, true, buttonVisible))
    }

    /**
     * Tears down the current player and clears the live indicators and the separator. exoPlayer is
     * left null, so the next preparePlayer builds from scratch.
     */
    fun releasePlayer() {
        liveView?.let { d_2.makeInvisible(it) }
        goToLiveContainer?.let { d_2.makeInvisible(it) }
        liveTextView?.let { d_2.makeInvisible(it) }
        liveContainer?.let { d_2.makeInvisible(it) }
        separatorView?.visibility = View.GONE
        // The listener is detached before release, so the released player holds no reference to
        // it.
        playerListener?.let { listener ->
            exoPlayer?.removeListener(listener)
        }
        exoPlayer?.release()
        exoPlayer = null
        // Detaching from the PlayerView keeps the view from holding a released player.
        playerView?.player = null
        playerListener = null
        resetMode()
    }

    /**
     * Moves the titration button between its normal bottom-end position and a larger, vertically
     * centred full-screen position. Nothing happens unless its params are RelativeLayout params.
     */
    fun updateTitrationLayout(state: ValbeNixPlayerState) {
        titrationButton?.let { button ->
            (button.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                // All three rules are cleared first, so rules from the previous state do not
                // combine with the new ones.
                removeRule(RelativeLayout.CENTER_IN_PARENT)
                removeRule(RelativeLayout.ALIGN_PARENT_END)
                removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                // The normal layout uses smaller dimensions than full screen.
                if (state == ValbeNixPlayerState.NORMAL) {
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    width = resources.getDimensionPixelSize(R.dimen._wpp20_0)
                    height = resources.getDimensionPixelSize(R.dimen._wpp7_0)
                } else {
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                    width = resources.getDimensionPixelSize(R.dimen._wpp24_8)
                    height = resources.getDimensionPixelSize(R.dimen._wpp8_8)
                }

                // Reassigning the params makes the view lay itself out again with the new rules
                // and size.
                button.layoutParams = this
            }
        }
    }

    /**
     * Moves the next-episode container and resizes its two buttons for the given state. The views
     * are looked up on each call.
     */
    fun updateNextEpisodeLayout(state: ValbeNixPlayerState) {
        val container =
            findViewById<LinearLayout>(R.id.next_episode_root)
        // A hard cast. The next_episode_root view must exist and have RelativeLayout params, or
        // this line throws.
        val containerParams = container.layoutParams as RelativeLayout.LayoutParams
        containerParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        containerParams.removeRule(RelativeLayout.CENTER_IN_PARENT)

        val closeButton =
            findViewById<ImageButton>(R.id.btn_next_close)
        val nextButton =
            findViewById<ProgressBtnView>(R.id.btn_next_episode)

        // In the normal layout, the container sits at the bottom with fixed-size buttons.
        if (state == ValbeNixPlayerState.NORMAL) {
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            (closeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.width = closeButton.resources.getDimensionPixelSize(R.dimen._wpp7_0)
                params.height = closeButton.resources.getDimensionPixelSize(R.dimen._wpp7_0)
                params.rightMargin = closeButton.resources.getDimensionPixelSize(R.dimen._wpp2_3)
                closeButton.layoutParams = params
            }
            (nextButton.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.width = nextButton.resources.getDimensionPixelSize(R.dimen._wpp18_9)
                params.height = nextButton.resources.getDimensionPixelSize(R.dimen._wpp6_4)
                nextButton.layoutParams = params
            }
        } else { // FULL_SCREEN
            // In full screen, the container is centred, the close button is larger and the next
            // button wraps its content.
            containerParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            (closeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.width = closeButton.resources.getDimensionPixelSize(R.dimen._wpp8_8)
                params.height = closeButton.resources.getDimensionPixelSize(R.dimen._wpp8_8)
                params.rightMargin = closeButton.resources.getDimensionPixelSize(R.dimen._wpp2_9)
                closeButton.layoutParams = params
            }
            (nextButton.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.rightMargin = nextButton.resources.getDimensionPixelSize(R.dimen._wpp4_4)
                nextButton.layoutParams = params
            }
        }

        // The container's params are assigned last, after both buttons have been resized.
        container.layoutParams = containerParams
    }

    /**
     * Changed only through setLocked.
     */
    var isLocked = false
        private set

    /** The full screen's lock: a locked player hides its footer and centre controls. */
    fun setLocked(locked: Boolean) {
        // Whether locked or unlocked, the unlock button is hidden. Locking shows the lock overlay
        // in place of the footer and centre controls.
        isLocked = locked
        lockRootLayout?.visibility = if (locked) View.VISIBLE else View.GONE
        fullScreenUnlockButton?.visibility = View.GONE
        footerRootLayout?.visibility = if (locked) View.GONE else View.VISIBLE
        centerRootLayout?.visibility = if (locked) View.GONE else View.VISIBLE
    }

    fun seekBy(deltaMs: Long) {
        // Clamps at zero. For example, a position of 4_000 with a delta of -10_000 seeks to 0.
        exoPlayer?.let { it.seekTo((it.currentPosition + deltaMs).coerceAtLeast(0L)) }
    }

    /** Posted by showError (error shown, its button as asked) and showLoading (error hidden). */
    fun showControllerState(isError: Boolean, buttonVisible: Boolean) {
        // The error layout and message always share one visibility. The retry button needs both
        // flags.
        errorLayout?.visibility = if (isError) View.VISIBLE else View.GONE
        errorMessage?.visibility = if (isError) View.VISIBLE else View.GONE
        tryAgainButton?.visibility = if (isError && buttonVisible) View.VISIBLE else View.GONE
        // Only the error state hides the spinner. The non-error state leaves it as it is.
        if (isError) loadingProgress?.let { d_2.makeInvisible(it) }
    }

    /** The stream the page's player controller resolved: played, or its failure shown. */
    fun handleEvent(event: VodStreamResult) {
        // A success reuses the media, actions and lifecycle from the previous setup. The view's
        // context must be an Activity, because it is cast to one three times.
        when (event) {
            is VodStreamResult.Success -> setup(
                // The swipe bars start at this window's brightness and the music volume (the first commit's handleVodStreamResult).
                KidsPlayerConfig(KidsPlayerConfig.Builder(event.mediaItem, currentMedia, nextEpisodeListener, lifecycle, brightness = PlayerWindowUtils.getScreenBrightness(context as Activity),
                    volume = PlayerWindowUtils.getCurrentVolume(context as Activity), maxVolume = PlayerWindowUtils.getMaxVolume(context as Activity))),
            )
            is VodStreamResult.Error -> showError(event.exception.message, true, null)
        }
    }

    /** The ISP cost the page resolved; shown once the player is ready. */
    fun setIspCost(cost: Any?) {
        // Any non-null value is turned into text. Null clears both the text and the pending flag.
        costText = cost?.toString()
        costPending = costText != null
    }

    fun setTitles(title: String, subtitle: String) {
        // Replaces the current media object. Its second argument is true only for a non-empty
        // subtitle.
        currentMedia = KidsPlayerMedia(title, subtitle.isNotEmpty())
        fullScreenTitle?.text = title
    }

    /**
     * Only the task on controlsHandler is cancelled. Other posted work stays queued.
     */
    fun stopPositionUpdates() {
        hideControlsRunnable?.let { controlsHandler?.removeCallbacks(it) }
    }

    /**
     * Turns the PlayerView's controller back on after showError and shows the spinner. A posted
     * showControllerState call then hides the error overlay and its retry button.
     */
    fun showLoading() {
        playerView?.apply { this.useController = true }
        loadingProgress?.let { d_2.show(it) }
        Handler(Looper.getMainLooper()).post(ControllerStateRunnable(this, false, false))
    }

}
