package com.jalvatec.player

import X0.s_2
import X0.y_2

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

import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.F_2
import androidx.media3.exoplayer.hls.o_2
import androidx.media3.exoplayer.source.d_2
import androidx.media3.exoplayer.source.i_2
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView

import buffer.BufferConfig

import callback.AdsCallback
import callback.AnalyticsCallback

import co.cytadex.product.presentation.g_2

import config.PlayerConfig

import listener.PlayerEventListener

import o0.f_2

import observer.PlayerLifecycleObserver

import playback.getCorrectPosition

import s1.j_2

class Player(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    // Core components
    private var playerView: PlayerView? = null
    private var exoPlayer: F_2? = null
    var trackSelector: j_2? = null
        private set
    var lifecycle: Lifecycle? = null
    var lifecycleObserver: PlayerLifecycleObserver? = null

    // Playback state
    var playbackConfig: PlayerConfig? = null
    /**
     * Read only while a player is being built. A change takes effect after stopPlayback() and the
     * next preparePlayer().
     */
    var bufferMode: Int = DEFAULT_MODE
    private var mediaSource: i_2? = null
    private var window: Window? = null

    // Track selection
    private val adaptiveTrackSelectionFactory = s1.a_2.b_2()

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
    private var costTextShown = false
    private var hideInfoRunnable: o_2? = null

    var analyticsListener: AnalyticsCallback? = null
    var adsListener: AdsCallback? = null

    // Handler
    private val handler = Handler(Looper.getMainLooper())

    // Player listener
    private var playerListener: PlayerEventListener? = null

    private val showButtons: Boolean = true

    companion object {
        const val DEFAULT_MODE = 0
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.Player).apply {
            try {
                // Attribute index 0 is the font resource and index 1 is the layout mode. Both
                // default to 0.
                val fontAssetResId = getResourceId(0, 0)
                layoutMode = getInt(1, 0)
                // A failed or null font lookup falls back to Typeface.DEFAULT, so typeface is
                // never null after init.
                typeface = try {
                    f_2.c(getContext(), fontAssetResId) ?: Typeface.DEFAULT
                } catch (e: Exception) {
                    Typeface.DEFAULT
                }
            } finally {
                // Recycled in finally so the typed array is returned even if a lookup throws.
                recycle()
            }
        }

        // Any value other than 0 or 1 inflates nothing, so every findViewById below returns null
        // and the null-safe calls do nothing.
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

        nextButton?.setOnClickListener(Vd.b_2(this, 4))
        settingsButton?.setOnClickListener(co.cytadex.floatplayer.ui.bottomsheets.b_2(this, 4))
        subtitleButton?.setOnClickListener(co.cytadex.floatplayer.ui.bottomsheets.c_2(this, 3))
        rewindButton?.setOnClickListener(co.cytadex.filter.presentation.b_2(this, 5))
        qualityButton?.setOnClickListener(co.cytadex.product.presentation.a_2(this, 3))
        actionButton?.setOnClickListener(L2.b_2(this, 6))
        fullscreenButton?.setOnClickListener(J4.a_2(this, 9))
        playButton?.setOnClickListener(J4.c_2(this, 3))
        pauseButton?.setOnClickListener(g_2(this, 2))

        defaultTimeBar?.addListener(TimeBarScrubListener(this))

        // The logo is clickable only in layout 1.
        if (layoutMode == 1) {
            logoView?.setOnClickListener(
                co.cytadex.avatar.presentation.functionality.fragment.b_2(this, 3)
            )
        }
    }

    /**
     * Posted to the main looper so any thread may call it. The flag changes only when the post
     * runs, not on return.
     */
    fun setScreenKeepOn(enableScreenOn: Boolean) {
        Handler(Looper.getMainLooper()).post { keepScreenOn = enableScreenOn }
    }

    /**
     * Hiding also hides the play button, but showing leaves it as it was. showPlayButton and
     * showPauseButton decide that.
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

    fun releasePlayer() {
        stopPlayback()
        // The observer is removed before lifecycle is cleared, because removal needs that
        // reference.
        lifecycleObserver?.let { observer ->
            lifecycle?.c(observer)
        }
        lifecycle = null
        trackSelector = null
        window = null
    }

    /**
     * Null or empty text is ignored. A pending hide is cancelled so the new message stays the full
     * 5000 ms.
     */
    fun showInfoMessage(message: String?) {
        if (message.isNullOrEmpty() || costTextShown) return

        hideInfoRunnable?.let { handler?.removeCallbacks(it) }

        infoText?.apply {
            text = message
            visibility = VISIBLE
            animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        }
        hideInfoRunnable = o_2(this, 1)
        handler?.postDelayed(hideInfoRunnable!!, 5000)
    }

    fun hideInfoMessage() {
        infoText?.clearAnimation()
        infoText?.visibility = GONE
    }

    fun preparePlayer() {
        setControlsVisible(false)

        // The player is built only when none exists, so after the first call a repeat call just
        // re-applies track parameters and resumes. stopPlayback() clears exoPlayer, so the next
        // call builds a new one.
        exoPlayer ?: run {
            exoPlayer = playbackConfig.let { config ->
                val ads = config?.content?.adsLoader
                val trackSelectionFactory = adaptiveTrackSelectionFactory

                // With an ads loader, the media source factory gets the ads loader provider and
                // the player view as ad view, and the loader is then given the built player.
                // Without one, the builder keeps its default media source factory.
                if (config != null && ads != null) {

                    // The mode is taken once here, so the buffer config matches the value at build
                    // time.
                    val currentBufferMode = bufferMode

                    // Looked up before the builder because the view doubles as the ad view
                    // provider.
                    playerView = findViewById(R.id.playerView)

                    val dataSourceFactory = c1.g_2.a_2(context)
                    val mediaSourceFactory = d_2(dataSourceFactory)
                    val adsLoaderProvider = B1.a_2(ads)
                    val adViewProvider = playerView!!
                    mediaSourceFactory.d = adsLoaderProvider
                    mediaSourceFactory.e = adViewProvider

                    // Build ExoPlayer
                    val builder = ExoPlayer.b_2(context)
                    builder.c(mediaSourceFactory)
                    builder.d(
                        j_2(
                            context,
                            trackSelectionFactory
                        ).also { trackSelector = it }
                    )
                    builder.b(
                        BufferConfig.create(
                            currentBufferMode
                        )
                    )

                    val exoPlayerLocal = builder.a()
                    ads.a(exoPlayerLocal)
                    exoPlayerLocal
                } else {
                    val currentBufferMode = bufferMode

                    playerView = findViewById(R.id.playerView)

                    val builder = ExoPlayer.b_2(context)
                    builder.d(
                        j_2(
                            context,
                            trackSelectionFactory
                        ).also { trackSelector = it }
                    )
                    builder.b(
                        BufferConfig.create(
                            currentBufferMode
                        )
                    )
                    builder.a()
                }
            }
            playerView?.player = exoPlayer

            // A null media source leaves the player without one, and an absent subtitle is skipped
            // the same way.
            mediaSource = playbackConfig?.content?.mediaSource

            val analyticsLogger: y_2.c_2? = playbackConfig?.content?.analyticsLogger
            val externalSubtitle: s_2? = playbackConfig?.content?.externalSubtitle

            window = playbackConfig?.content?.window

            externalSubtitle?.let { exoPlayer?.z(it) }
            mediaSource?.let { exoPlayer?.b(it) }

            playerListener = PlayerEventListener(
                {
                    playerView?.useController = true
                    loadingIndicator?.visibility = VISIBLE
                    setScreenKeepOn(/* enableScreenOn = */ false)
                },
                {
                    // costTextShown is set after showInfoMessage so the cost text itself still
                    // gets through. From then on showInfoMessage drops every message, since
                    // nothing shown here sets the flag back.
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

            // The listener is kept in a field so stopPlayback() can remove it before release().
            exoPlayer?.l?.a(playerListener!!)
            if (analyticsLogger != null) {
                exoPlayer?.l?.a(analyticsLogger)
            }

            playerView?.setControllerVisibilityListener(N8.b_2(this, 3))

        }

        // Builds on the track selector's current parameters
        trackSelector?.let { selector ->
            val parametersBuilder = j_2.d_2.a_2(selector.a())
            parametersBuilder.z = false
            parametersBuilder.E = true
            parametersBuilder.d = Int.MAX_VALUE
            parametersBuilder.h()
        }
        // These run on every call, including when an existing player is reused.
        exoPlayer?.f()
        exoPlayer?.g()
    }

    fun showPlayButton() {
        playButton?.visibility = View.VISIBLE
        pauseButton?.visibility = View.GONE
    }

    fun showPauseButton() {
        playButton?.visibility = View.GONE
        pauseButton?.visibility = View.VISIBLE
        actionButton?.visibility = View.GONE
        liveLabel?.visibility = View.GONE
        controlsContainer?.visibility = View.GONE
    }

    /**
     * This can be called with no player, since every step is null-checked. showPlayButton() leaves
     * the UI ready for a fresh preparePlayer().
     */
    fun stopPlayback() {
        bufferingView?.visibility = INVISIBLE
        playerListener?.let { listener ->
            exoPlayer?.W(listener)
        }
        exoPlayer?.release()
        exoPlayer = null
        playerView?.player = null
        playerListener = null
        showPlayButton()
    }

    fun updateNextButton() {
        settingsButton?.let { button ->
            var none = false
            playerView?.let { view ->
                val player = view.player
                // Hidden when there is no player or s() minus K() is under 10000. For example,
                // 60000 - 52000 = 8000 gives GONE, and 60000 - 40000 = 20000 gives VISIBLE.
                if (player == null || player.s() - player.K() < 10000) none = true
            }
            button.visibility = if (none) View.GONE else View.VISIBLE
        }
    }

    /**
     * Null until a player view has been found, which happens during preparePlayer().
     */
    fun getCurrentPosition(): Long? = playerView?.let { view ->
        getCorrectPosition(view)
    }

    fun getExoPlayer(): ExoPlayer? = exoPlayer

    /**
     * Drops every pending post, including the info hide, so nothing runs against a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideInfoRunnable?.let { handler?.removeCallbacks(it) }
        handler.removeCallbacksAndMessages(null)
    }
}
