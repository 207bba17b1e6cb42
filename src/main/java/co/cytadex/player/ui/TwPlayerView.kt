package co.cytadex.player.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.AudioManager
import android.provider.Settings
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.common.AdOverlayInfo
import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import co.cytadex.player.exception.PlayerException
import co.cytadex.player.vastparser.TWVideoAd
import co.cytadex.player.vastparser.TrackingEventsName
import co.cytadex.player.vastparser.VodCustomAdsController
import co.cytadex.menu.MenuClickListener
import co.cytadex.gesturemodal.enum_.Direction
import co.cytadex.player.ui.gesture.MoveType
import net.jalvatec.R
import player.gesture.PlayerGestureCallback
import player.gesture.PlayerTouchListener

/**
 * The fullscreen player view the player screens drive: media3's [PlayerView] with the controller bar,
 * the skip-intro, next-episode and credits prompts, the ISP-cost label, a loading spinner and the error
 * with its retry; each control hands its tap to the callback the screen sets.
 */
class TwPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), AdViewProvider {

    /** The views over the video. */
    class Binding(
        val controllerView: LinearLayout,
        val nextEpisodeCountdown: Button,
        val nextEpisodePrompt: LinearLayout,
        val skipIntroButton: Button,
        val costLabel: TextView,
        val loading: ProgressBar,
        val errorView: LinearLayout,
        val errorText: TextView,
        val retryButton: Button,
    )

    /** The controller bar's views. */
    class ControllerBinding(
        val backButton: Button,
        val titleText: TextView,
        val playButton: Button,
        val pauseButton: Button,
        val lockButton: Button,
        val aspectRatioButton: Button,
        val nextEpisodeButton: Button,
        val episodesButton: Button,
        val closeButton: Button,
        val speedButton: Button,
        val qualityButton: Button,
        val likeButton: Button,
        val dislikeButton: Button,
    )

    val playerView = PlayerView(context).apply { useController = false }
    val binding: Binding
    val bindingController: ControllerBinding

    var contentPlayer: ExoPlayer? = null
    var vodCustomAdsController: VodCustomAdsController? = null
    var progressAnimator: ValueAnimator? = null
    var isFirstLoad = true
    var isCostDismissed = false
    var isCostEnabled = true
    /** Whether the ISP has a cost text to show. */
    var costState = false
    var maxVolume = 0
    var currentVolume = 0
    var currentBrightness = -1f
    private var locked = false

    var onBackClick: () -> Unit = {}
    var onQualitySelected: (Int) -> Unit = {}
    var onSpeedSelected: (Float) -> Unit = {}
    var onRetryClick: () -> Unit = {}
    var onPlaybackError: () -> Unit = {}
    var onSkipIntroClick: () -> Unit = {}
    var onNextEpisodeCountdownClick: () -> Unit = {}
    var onCreditsDismissClick: () -> Unit = {}
    var onPlayClick: () -> Unit = {}
    var onPauseClick: () -> Unit = {}
    var onSeek: (Long) -> Unit = {}
    var onPlaybackEnded: () -> Unit = {}
    var onControllerVisibilityChanged: (Boolean) -> Unit = {}
    var onAspectRatioClick: () -> Unit = {}
    var onLockClick: (Boolean) -> Unit = {}
    /** Whether the controls are unlocked, asked where the screen keeps its lock (the VOD player's view model). */
    var controlsUnlocked: () -> Any? = { !locked }
    var onCloseClick: () -> Unit = {}
    var onNextEpisodeClick: () -> Unit = {}
    var onEpisodesClick: () -> Unit = {}
    var onNextEpisodeDismiss: () -> Unit = {}
    var onWatchCreditsClick: () -> Unit = {}
    var onSpeedClick: () -> Unit = {}
    var onQualityClick: () -> Unit = {}
    var onLikeClick: () -> Unit = {}
    var onDislikeClick: () -> Unit = {}
    /** A swipe's brightness (a window fraction 0..1) and music-stream volume; unless the screen takes them, they apply here (the VOD player restores both on leaving). */
    var onBrightnessChanged: (Float) -> Unit = { level ->
        generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()?.window?.let { w -> w.attributes = w.attributes.also { it.screenBrightness = level } }
    }
    var onVolumeLevelChanged: (Int) -> Unit = { level -> context.getSystemService(AudioManager::class.java)?.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0) }
    /** The swipe's volume with its fraction, as the kids player's bar keeps a percent. */
    private var volumeLevel = 0f

    /** Vertical swipes on the video: the left half sets the volume, the right the brightness, by the kids player's step (distance × 0.5 percent). */
    private val gestureCallback = object : PlayerGestureCallback {
        override fun isLocked() = controlsUnlocked() != true
        override fun getViewWidth() = playerView.width
        override fun showOverlay(type: MoveType) = Unit
        override fun onGestureEnd() = Unit
        private fun step(distance: Float, direction: Direction) = (distance * 0.5f).toInt() * (if (direction == Direction.UP) 1 else -1) / 100f

        override fun adjustBrightness(distance: Float, direction: Direction) {
            val start = if (currentBrightness < 0f) Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0) / 255f else currentBrightness
            currentBrightness = (start + step(distance, direction)).coerceIn(0f, 1f)
            onBrightnessChanged(currentBrightness)
        }

        override fun adjustVolume(distance: Float, direction: Direction) {
            if (volumeLevel.toInt() != currentVolume) volumeLevel = currentVolume.toFloat()
            volumeLevel = (volumeLevel + step(distance, direction) * maxVolume).coerceIn(0f, maxVolume.toFloat())
            currentVolume = volumeLevel.toInt()
            onVolumeLevelChanged(currentVolume)
        }
    }

    /** What plays once a custom ad ends: the content player, or (once, after a pre-roll) the screen's content. */
    var onCustomAdEnded: () -> Unit = { contentPlayer?.play() }

    /** Fires the playing ad's quartiles its position has passed, each once (VodCustomAdsController.fireTrackingEvents). */
    private fun fireQuartiles(adPlayer: Player) {
        val fraction = if (adPlayer.duration > 0) adPlayer.currentPosition.toFloat() / adPlayer.duration else 0f
        listOf(TrackingEventsName.FIRST_QUARTILE to 0.25f, TrackingEventsName.MIDPOINT to 0.5f, TrackingEventsName.THIRD_QUARTILE to 0.75f)
            .forEach { (name, mark) -> if (fraction >= mark) vodCustomAdsController?.fireTrackingEvents(name) }
    }

    /** While the ad plays, a quarter-second tick (as the controller's progress loop) fires its quartiles. */
    private val quartileTick: Runnable = object : Runnable {
        override fun run() {
            val adPlayer = vodCustomAdsController?.secondaryPlayer ?: return
            fireQuartiles(adPlayer)
            if (adPlayer.isPlaying) postDelayed(this, 250L)
        }
    }

    /**
     * Drives the custom ad's tracking: START as it plays (tryStartAd, which a mid-roll's break passes; a pre-roll, which plays on the
     * ad player outside a break, fires it directly), its quartiles, and COMPLETE as it ends. Then plays the content again; the ad player
     * takes the next unplayed break (VodCustomAdsController.playNextBreak).
     */
    val customAdPlayerListener: Player.Listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            val controller = vodCustomAdsController ?: return
            if (!isPlaying) return
            if (!controller.tryStartAd()) controller.fireTrackingEvents(TrackingEventsName.START)
            removeCallbacks(quartileTick)
            post(quartileTick)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                removeCallbacks(quartileTick)
                vodCustomAdsController?.secondaryPlayer?.let { fireQuartiles(it) }
                vodCustomAdsController?.fireTrackingEvents(TrackingEventsName.COMPLETE)
                vodCustomAdsController?.setCurrentAd(null)
                playerView.player = contentPlayer
                vodCustomAdsController?.playNextBreak()
                onCustomAdEnded().also { onCustomAdEnded = { contentPlayer?.play() } }
            }
        }
    }

    private val contentListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            showLoading(playbackState == Player.STATE_BUFFERING)
            if (playbackState == Player.STATE_ENDED) onPlaybackEnded()
        }

        override fun onEvents(player: Player, events: Player.Events) = showPlayOrPause(player)

        override fun onPlayerError(error: PlaybackException) {
            onPlaybackError()
            showError(PlayerException(error.message ?: error.errorCodeName, true))
        }
    }

    init {
        fun button(text: Int) = Button(context).apply { setText(text) }
        bindingController = ControllerBinding(
            button(R.string.player_back), TextView(context), button(R.string.player_play), button(R.string.player_pause),
            button(R.string.player_lock), button(R.string.player_aspect_ratio), button(R.string.player_next_episode),
            button(R.string.player_episodes), button(R.string.player_close), button(R.string.speedPlay), button(R.string.qualityPlay),
            button(R.string.like), button(R.string.dislike),
        )
        val controller = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            with(bindingController) {
                listOf(backButton, titleText, playButton, pauseButton, lockButton, aspectRatioButton, nextEpisodeButton, episodesButton, speedButton, qualityButton, likeButton, dislikeButton, closeButton)
                    .forEach { addView(it) }
            }
        }
        bindingController.nextEpisodeButton.visibility = View.GONE
        bindingController.episodesButton.visibility = View.GONE
        val prompt = LinearLayout(context).apply {
            addView(button(R.string.player_next_episode).apply { setOnClickListener { onNextEpisodeClick() } })
            addView(button(R.string.player_watch_credits).apply { setOnClickListener { onWatchCreditsClick(); onNextEpisodeDismiss() } })
        }
        val error = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER }
        binding = Binding(
            controller, button(R.string.player_next_episode), prompt, button(R.string.player_skip_intro), TextView(context),
            ProgressBar(context), error, TextView(context), button(R.string.player_retry),
        )
        error.addView(binding.errorText)
        error.addView(binding.retryButton)
        addView(playerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(controller, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        addView(binding.costLabel, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        addView(binding.skipIntroButton, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        addView(binding.nextEpisodeCountdown, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        addView(prompt, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        addView(binding.loading, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(error, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        resetViews()
        hideError()
        showLoading(false)
        binding.costLabel.visibility = View.GONE
    }

    override fun getAdViewGroup(): ViewGroup = playerView

    override fun getAdOverlayInfos(): List<AdOverlayInfo> = playerView.adOverlayInfos

    fun attachPlayer(player: ExoPlayer) {
        contentPlayer?.removeListener(contentListener)
        contentPlayer = player
        vodCustomAdsController?.primaryPlayer = player
        player.addListener(contentListener)
        playerView.player = player
        showPlayOrPause(player)
    }

    /** Play while the player stands paused or ended, Pause while it plays or is set to (media3's own controls' rule). */
    private fun showPlayOrPause(player: Player) {
        val paused = Util.shouldShowPlayButton(player)
        bindingController.playButton.visibility = if (paused) View.VISIBLE else View.GONE
        bindingController.pauseButton.visibility = if (paused) View.GONE else View.VISIBLE
    }

    /** Taps on the video show or hide the controller bar (not while locked); swipes on it set the volume and brightness. */
    fun setupGestures() {
        playerView.setOnTouchListener(PlayerTouchListener(context, gestureCallback))
        playerView.setOnClickListener {
            if (controlsUnlocked() != true) return@setOnClickListener
            val visible = binding.controllerView.visibility != View.VISIBLE
            binding.controllerView.visibility = if (visible) View.VISIBLE else View.GONE
            onControllerVisibilityChanged(visible)
        }
    }

    fun setupControls() {
        with(bindingController) {
            backButton.setOnClickListener { onBackClick() }
            playButton.setOnClickListener { onPlayClick() }
            pauseButton.setOnClickListener { onPauseClick() }
            lockButton.setOnClickListener { onLockClick() }
            aspectRatioButton.setOnClickListener(MenuClickListener(this@TwPlayerView, 1))
            nextEpisodeButton.setOnClickListener { onNextEpisodeClick() }
            episodesButton.setOnClickListener { onEpisodesClick() }
            closeButton.setOnClickListener { onCloseClick() }
            speedButton.setOnClickListener { onSpeedClick() }
            qualityButton.setOnClickListener { onQualityClick() }
            likeButton.setOnClickListener { onLikeClick() }
            dislikeButton.setOnClickListener { onDislikeClick() }
        }
        binding.skipIntroButton.setOnClickListener { onSkipIntroClick() }
        binding.nextEpisodeCountdown.setOnClickListener { onNextEpisodeCountdownClick() }
        binding.retryButton.setOnClickListener { hideError(); onRetryClick() }
        binding.costLabel.setOnClickListener { isCostDismissed = true; applyCostState(costState) }
    }

    fun setPlayerEventListener(onIsPlayingChanged: (Boolean) -> Unit) {
        contentPlayer?.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) = onIsPlayingChanged(isPlaying)
        })
    }

    fun startPlayback() {
        contentPlayer?.playWhenReady = true
    }

    fun stopPlayback() {
        contentPlayer?.playWhenReady = false
    }

    fun pausePlayer() {
        playerView.player?.pause()
    }

    fun resumePlayer() {
        playerView.player?.play()
    }

    fun prepareControls() {
        binding.controllerView.visibility = View.VISIBLE
        isFirstLoad = false
    }

    fun setMediaItem(item: MediaItem) {
        contentPlayer?.setMediaItem(item)
        contentPlayer?.prepare()
    }

    fun seekTo(positionMs: Long) {
        contentPlayer?.seekTo(positionMs)
    }

    /** Plays a custom (VAST) linear ad on the ad player before the content. */
    fun playCustomAd(ad: TWVideoAd) {
        val adPlayer = vodCustomAdsController?.secondaryPlayer ?: return
        vodCustomAdsController?.setCurrentAd(ad)
        playerView.player = adPlayer
        adPlayer.setMediaItem(ad.mediaItem)
        adPlayer.prepare()
        adPlayer.play()
    }

    fun setCostText(text: String?) {
        binding.costLabel.text = text
        costState = !text.isNullOrEmpty()
    }

    fun applyCostState(hasCost: Boolean) {
        binding.costLabel.visibility = if (isCostEnabled && hasCost && !isCostDismissed) View.VISIBLE else View.GONE
    }

    val isControllerVisible get() = binding.controllerView.visibility == View.VISIBLE

    /** The cost label by its state's rule while the controller is hidden; a shown controller hides it (as the float player's label). */
    fun updateCostView(controllerVisible: Boolean) = applyCostState(costState && !controllerVisible)

    fun showLoading(show: Boolean) {
        binding.loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showError(exception: PlayerException) {
        showLoading(false)
        binding.errorText.text = exception.message
        binding.errorView.visibility = View.VISIBLE
    }

    fun hideError() {
        binding.errorView.visibility = View.GONE
    }

    fun setSkipIntroVisible(visible: Boolean) {
        binding.skipIntroButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showNextEpisodePrompt() {
        binding.nextEpisodePrompt.visibility = View.VISIBLE
    }

    fun hideNextEpisodePrompt() {
        binding.nextEpisodePrompt.visibility = View.GONE
    }

    fun hideNextEpisodeCountdown() {
        binding.nextEpisodeCountdown.visibility = View.GONE
    }

    /** Hides every prompt and the episode buttons, as before a new title loads. */
    fun resetViews() {
        setSkipIntroVisible(false)
        hideNextEpisodePrompt()
        hideNextEpisodeCountdown()
        bindingController.nextEpisodeButton.visibility = View.GONE
        bindingController.episodesButton.visibility = View.GONE
        progressAnimator?.cancel()
        progressAnimator = null
    }

    fun release() {
        progressAnimator?.cancel()
        vodCustomAdsController?.reset()
        contentPlayer?.removeListener(contentListener)
        contentPlayer?.release()
        contentPlayer = null
        playerView.player = null
    }

    fun releasePlayer() = release()

    /** The lock button's tap: locks unlocked controls, unlocks locked ones, and tells the screen. */
    fun onLockClick() {
        locked = controlsUnlocked() == true
        onLockClick(locked)
    }

    /** Locked, the controls keep their state until unlocked. */
    fun lockControls() {
        locked = true
    }

    fun unlockControls() {
        locked = false
    }

    /** This view shows no ad image (custom ads play on the ad player). */
    fun hideAdImage() = Unit
}
