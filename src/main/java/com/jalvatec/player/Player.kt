/*
 * A LinearLayout that inflates one of two player layouts, wires its buttons to a Media3 ExoPlayer
 * and switches which controls are visible as playback moves between loading, ready and paused.
 * Callers set playbackConfig, and optionally bufferMode and the listeners, then call
 * preparePlayer, which builds the player once, attaches media, ads, subtitles and listeners, then
 * prepares and starts it. A PlayerEventListener feeds state back into showPlayButton,
 * showPauseButton, setControlsVisible and the window's keep-screen-on flag. stopPlayback and
 * releasePlayer tear the player down, so a later preparePlayer builds a new one, and pending
 * main-thread callbacks are dropped when the view is detached.
 */
package com.jalvatec.player

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView

import app.player.listener.PlayerEventListener

import buffer.BufferConfig

import callback.AnalyticsCallback

import co.cytadex.player.ads.AdsCallback

import config.PlayerConfig

import net.jalvatec.R

import observer.PlayerLifecycleObserver

import playback.getCorrectPosition

/**
 * Takes a non-null AttributeSet, so it is built through layout inflation; the init block reads
 * attributes, inflates the layout and wires clicks before any player exists.
 */
class Player(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    // Core components
    private var playerView: PlayerView? = null
    /**
     * Null until preparePlayer builds it and again after stopPlayback; preparePlayer builds a new
     * player only while this is null.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Assigned as a side effect of building the player and cleared by releasePlayer, so readers
     * see null outside that span.
     */
    var trackSelector: DefaultTrackSelector? = null
        private set
    /**
     * releasePlayer reads both of these to unregister the observer; nothing in this class
     * registers it.
     */
    var lifecycle: Lifecycle? = null
    var lifecycleObserver: PlayerLifecycleObserver? = null

    // Playback state
    var playbackConfig: PlayerConfig? = null
    /**
     * Read only when the player is built and passed to BufferConfig.create, so a change takes
     * effect on the next build.
     */
    var bufferMode: Int = DEFAULT_MODE
    private var mediaSource: MediaSource? = null
    /**
     * Taken from the content config; playWhenReady changes add or clear FLAG_KEEP_SCREEN_ON on it,
     * and stopPlayback clears the flag.
     */
    private var window: Window? = null

    // Track selection
    private val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory()

    // UI Elements
    private var pauseButton: ImageButton? = null
    private var playButton: ImageButton? = null
    private var rewindButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var settingsButton: ImageButton? = null
    private var subtitleButton: ImageButton? = null
    private var titleView: TextView? = null
    private var timeView: TextView? = null
    private var liveLabel: TextView? = null
    private var fullscreenButton: ImageButton? = null
    private var defaultTimeBar: DefaultTimeBar? = null
    private var qualityButton: ImageButton? = null
    private var infoText: TextView? = null
    private var actionButton: Button? = null
    private var durationText: TextView? = null
    private var bufferingView: TextView? = null
    private var loadingIndicator: ProgressBar? = null
    private var controlsContainer: LinearLayout? = null
    private var logoView: ImageView? = null

    /**
     * Selects the inflated player layout (0 or 1), read from the view's attributes.
     */
    private var layoutMode: Int = 0
    private var typeface: Typeface? = null

    // Info message handling
    var costText: String? = null
    var showCostText = false
    /**
     * Private and only ever set to true here, so after the cost text appears, every later
     * showInfoMessage call returns early for the life of this view.
     */
    private var costTextShown = false
    /**
     * The pending hide task, kept so a newer message or detaching can cancel it.
     */
    private var hideInfoRunnable: Runnable? = null

    var analyticsListener: AnalyticsCallback? = null
    var adsListener: AdsCallback? = null
    /** Gets the clicks of the controls the view cannot act on itself (settings, subtitle, quality, action, fullscreen, logo). */
    var controlClickListener: OnClickListener? = null

    // Handler
    private val handler = Handler(Looper.getMainLooper())

    // Player listener
    private var playerListener: PlayerEventListener? = null

    private val showButtons: Boolean = true

    companion object {
        const val DEFAULT_MODE = 0
    }

    init {
        // Attributes are read by index into R.styleable.Player: index 0 is a font resource (0 if
        // absent) and index 1 the layout mode (0 if absent).
        context.obtainStyledAttributes(attrs, R.styleable.Player).apply {
            try {
                val fontAssetResId = getResourceId(0, 0)
                layoutMode = getInt(1, 0)
                // A missing or invalid font falls back to Typeface.DEFAULT rather than failing
                // construction.
                typeface = try {
                    ResourcesCompat.getFont(getContext(), fontAssetResId) ?: Typeface.DEFAULT
                } catch (e: Exception) {
                    Typeface.DEFAULT
                }
            } finally {
                // Recycling in finally returns the TypedArray even when reading throws.
                recycle()
            }
        }

        // Any mode other than 0 or 1 inflates nothing, so every findViewById below returns null
        // and all later null-safe calls on the views do nothing.
        when (layoutMode) {
            0 -> LayoutInflater.from(getContext()).inflate(R.layout.telewebr_player, this, true)
            1 -> LayoutInflater.from(getContext())
                .inflate(R.layout.telewebr_player_ott, this, true)
        }

        playButton = findViewById(R.id.btPlay)
        loadingIndicator = findViewById(R.id.loadingIndicator)
        controlsContainer = findViewById(R.id.controls_container)
        actionButton = findViewById(R.id.btAction)
        rewindButton = findViewById(R.id.btRewind)
        nextButton = findViewById(R.id.btNext)
        logoView = findViewById(R.id.logoView)
        settingsButton = findViewById(R.id.btSettings)
        subtitleButton = findViewById(R.id.btSubtitle)
        pauseButton = findViewById(R.id.btPause)
        qualityButton = findViewById(R.id.btQuality)
        titleView = findViewById(R.id.tvTitle)
        timeView = findViewById(R.id.tvTime)
        bufferingView = findViewById(R.id.tvBuffering)
        liveLabel = findViewById(R.id.liveLabel)
        durationText = findViewById(R.id.tvDuration)
        fullscreenButton = findViewById(R.id.btFullscreen)
        defaultTimeBar = findViewById(R.id.timeBar)
        infoText = findViewById(R.id.tvInfo)

        typeface?.let { tf ->
            titleView?.typeface = tf
            timeView?.typeface = tf
            liveLabel?.typeface = tf
            actionButton?.typeface = tf
            liveLabel?.typeface = tf
            actionButton?.typeface = tf
            durationText?.typeface = tf
        }

        // Next, rewind, play and pause act on the player directly; settings, subtitle, quality,
        // action and fullscreen only forward the clicked view to controlClickListener.
        nextButton?.setOnClickListener { exoPlayer?.seekToNext() }
        settingsButton?.setOnClickListener { controlClickListener?.onClick(it) }
        subtitleButton?.setOnClickListener { controlClickListener?.onClick(it) }
        rewindButton?.setOnClickListener { exoPlayer?.seekBack() }
        qualityButton?.setOnClickListener { controlClickListener?.onClick(it) }
        actionButton?.setOnClickListener { controlClickListener?.onClick(it) }
        fullscreenButton?.setOnClickListener { controlClickListener?.onClick(it) }
        playButton?.setOnClickListener { exoPlayer?.play() }
        pauseButton?.setOnClickListener { exoPlayer?.pause() }

        defaultTimeBar?.addListener(TimeBarScrubListener(this))

        // The logo forwards clicks only in layout mode 1.
        if (layoutMode == 1) {
            logoView?.setOnClickListener { controlClickListener?.onClick(it) }
        }
    }

    /**
     * Posting to the main looper lets callers on any thread change keepScreenOn; the change is
     * applied later, not before this returns.
     */
    fun setScreenKeepOn(enableScreenOn: Boolean) {
        Handler(Looper.getMainLooper()).post { keepScreenOn = enableScreenOn }
    }

    /**
     * Hiding also hides the play button, but showing does not restore it; which of play and pause
     * appears is left to showPlayButton and showPauseButton.
     */
    fun setControlsVisible(isVisible: Boolean) {
        rewindButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
        logoView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        settingsButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
        subtitleButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
        qualityButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
        titleView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        timeView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        defaultTimeBar?.visibility = if (isVisible) View.VISIBLE else View.GONE

        if (!isVisible) {
            playButton?.visibility = View.GONE
        }
        if (showButtons) {
            nextButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * stopPlayback runs first so the player is released while its listener and window are still
     * known; playbackConfig and the listeners stay set, so preparePlayer can rebuild.
     */
    fun releasePlayer() {
        stopPlayback()
        lifecycleObserver?.let { observer ->
            lifecycle?.removeObserver(observer)
        }
        lifecycle = null
        trackSelector = null
        window = null
    }

    /**
     * Null or empty text is ignored. Each call cancels the previous hide, so the message stays
     * 5000 ms after the latest call, not the first.
     */
    fun showInfoMessage(message: String?) {
        if (message.isNullOrEmpty() || costTextShown) return

        hideInfoRunnable?.let { handler?.removeCallbacks(it) }

        infoText?.apply {
            text = message
            visibility = VISIBLE
            animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        }
        hideInfoRunnable = Runnable { hideInfoMessage() }
        handler?.postDelayed(hideInfoRunnable!!, 5000)
    }

    fun hideInfoMessage() {
        infoText?.clearAnimation()
        infoText?.visibility = GONE
    }

    /**
     * Controls are hidden until the ready callback shows them. With a player already built, the
     * block below is skipped and only the track parameters, prepare and play run.
     */
    fun preparePlayer() {
        setControlsVisible(false)

        exoPlayer ?: run {
            exoPlayer = playbackConfig.let { config ->
                val ads = config?.content?.adsLoader
                val trackSelectionFactory = adaptiveTrackSelectionFactory

                // Ads need both a config and an adsLoader; local ad insertion uses playerView as
                // the ad view provider, so playerView must be found before the factory is
                // configured, and the loader gets the player only after it is built.
                if (config != null && ads != null) {

                    val currentBufferMode = bufferMode

                    playerView = findViewById(R.id.playerView)

                    val dataSourceFactory = DefaultDataSource.Factory(context)
                    val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
                    val adsLoaderProvider = AdsLoader.Provider { ads }
                    val adViewProvider = playerView!!
                    mediaSourceFactory.setLocalAdInsertionComponents(adsLoaderProvider, adViewProvider)

                    // Build ExoPlayer
                    val builder = ExoPlayer.Builder(context)
                    builder.setMediaSourceFactory(mediaSourceFactory)
                    builder.setTrackSelector(
                        DefaultTrackSelector(
                            context,
                            trackSelectionFactory
                        ).also { trackSelector = it }
                    )
                    builder.setLoadControl(
                        BufferConfig.create(
                            currentBufferMode
                        )
                    )

                    val exoPlayerLocal = builder.build()
                    ads.setPlayer(exoPlayerLocal)
                    exoPlayerLocal
                } else {
                    val currentBufferMode = bufferMode

                    playerView = findViewById(R.id.playerView)

                    val builder = ExoPlayer.Builder(context)
                    builder.setTrackSelector(
                        DefaultTrackSelector(
                            context,
                            trackSelectionFactory
                        ).also { trackSelector = it }
                    )
                    builder.setLoadControl(
                        BufferConfig.create(
                            currentBufferMode
                        )
                    )
                    builder.build()
                }
            }
            playerView?.player = exoPlayer

            // With no mediaSource nothing is set, and prepare has no media to load.
            mediaSource = playbackConfig?.content?.mediaSource

            val analyticsLogger: androidx.media3.common.Player.Listener? = playbackConfig?.content?.analyticsLogger
            val externalSubtitle: TrackSelectionParameters? = playbackConfig?.content?.externalSubtitle

            window = playbackConfig?.content?.window

            // Subtitle parameters are applied before the bitrate changes below, which build on the
            // current parameters and so keep them.
            externalSubtitle?.let { exoPlayer?.trackSelectionParameters = it }
            mediaSource?.let { exoPlayer?.setMediaSource(it) }

            // Judging by their bodies, the first callback shows the loading indicator and enables
            // the controller, the second handles readiness (cost text, buffering view, pause
            // button, controls), the third shows the play button, and the fourth toggles the
            // window's keep-screen-on flag from playWhenReady.
            playerListener = PlayerEventListener(
                {
                    playerView?.useController = true
                    loadingIndicator?.visibility = VISIBLE
                    setScreenKeepOn(/* enableScreenOn = */ false)
                },
                {
                    if (showCostText) {
                        costText?.let { costText ->
                            showInfoMessage(costText)
                            costTextShown = true
                        }
                    }
                    bufferingView?.visibility = VISIBLE
                    loadingIndicator?.visibility = GONE

                    showPauseButton()
                    setControlsVisible(true)
                },
                {
                    showPlayButton()
                },
                { playWhenReady ->
                    if (playWhenReady) {
                        window?.addFlags(/* flags = */ WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    } else {
                        window?.clearFlags(/* flags = */ WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }
            )

            // The listener is kept in a field so stopPlayback can remove the same instance.
            exoPlayer?.addListener(playerListener!!)
            if (analyticsLogger != null) {
                exoPlayer?.addListener(analyticsLogger)
            }

            // The custom controls follow the PlayerView controller: they show and hide whenever it
            // does.
            playerView?.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { setControlsVisible(it == View.VISIBLE) })

        }

        // Builds on the track selector's current parameters
        trackSelector?.let { selector ->
            val parametersBuilder = selector.buildUponParameters()
            parametersBuilder.setForceLowestBitrate(false)
            parametersBuilder.setForceHighestSupportedBitrate(true)
            parametersBuilder.setMaxVideoBitrate(Int.MAX_VALUE)
            selector.setParameters(parametersBuilder)
        }
        exoPlayer?.prepare()
        exoPlayer?.play()
    }

    fun showPlayButton() {
        playButton?.visibility = View.VISIBLE
        pauseButton?.visibility = View.GONE
    }

    /**
     * Besides swapping play for pause, this also hides the action button, live label and controls
     * container.
     */
    fun showPauseButton() {
        playButton?.visibility = View.GONE
        pauseButton?.visibility = View.VISIBLE
        actionButton?.visibility = View.GONE
        liveLabel?.visibility = View.GONE
        controlsContainer?.visibility = View.GONE
    }

    /**
     * The listener is removed before release so no callbacks reach this view during teardown;
     * INVISIBLE keeps the buffering view's layout space.
     */
    fun stopPlayback() {
        bufferingView?.visibility = INVISIBLE
        playerListener?.let { listener ->
            exoPlayer?.removeListener(listener)
        }
        exoPlayer?.release()
        window?.clearFlags(/* flags = */ WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        exoPlayer = null
        playerView?.player = null
        playerListener = null
        showPlayButton()
    }

    /**
     * The button hides when under 10000 ms remain: duration 60000 at position 55000 leaves 5000,
     * so it is hidden. While duration is C.TIME_UNSET, a large negative value, the difference is
     * negative, so it is hidden too, as it is when no player is attached.
     */
    fun updateNextButton() {
        nextButton?.let { button ->
            var none = false
            playerView?.let { view ->
                val player = view.player
                if (player == null || player.duration - player.currentPosition < 10000) none = true
            }
            button.visibility = if (none) View.GONE else View.VISIBLE
        }
    }

    /**
     * Null until preparePlayer has found playerView; otherwise the value comes from
     * getCorrectPosition for that view.
     */
    fun getCurrentPosition(): Long? = playerView?.let { view ->
        getCorrectPosition(view)
    }

    fun getExoPlayer(): ExoPlayer? = exoPlayer

    /**
     * Clears the pending hide and anything else posted on this handler, so no callback touches the
     * view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideInfoRunnable?.let { handler?.removeCallbacks(it) }
        handler.removeCallbacksAndMessages(null)
    }
}
