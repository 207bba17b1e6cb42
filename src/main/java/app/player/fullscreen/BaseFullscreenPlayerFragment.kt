/*
 * Runs a fullscreen video screen. The view is inflated by hand, and the player pauses and resumes
 * with the fragment. Quality and speed are picked in a bottom sheet; the choice comes back as a
 * fragment result and is applied in handleSelectorResult. On each resume a layout listener and a
 * 700 ms runnable wait for a landscape layout, and whichever fires first runs any back press that
 * arrived earlier. The flags landscapeLaidOut, exitPending and finishing are shared with
 * BackPressCallback and reset on resume and when the view is destroyed.
 */
package app.player.fullscreen

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.PlaybackPayload
import app.player.analytics.trackPlayerEvent
import generated.playback.common.PlaybackEventName
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.navigation.fragment.findNavController
import co.cytadex.base.BaseFragment
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.player.models.Selector
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.player.ui.utils.PlayerWindowUtils
import com.jalvatec.kmp.analytics.thirdparty.trackQualityChangeComplete
import com.jalvatec.kmp.analytics.thirdparty.trackSpeedChange
import app.connection.ConnectionStateStore
import androidx.viewbinding.ViewBindings
import viewbinding.FullScreenPlayerBinding
import net.jalvatec.R
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector
import app.player.analytics.PlayerHost
import app.player.buildQualityList
import app.player.getSpeedList
import app.player.selectQuality
import app.player.setPlaybackSpeed
import ui.dialog.action.ActionBottomSheetDialog
import androidx.lifecycle.lifecycleScope

abstract class BaseFullscreenPlayerFragment @JvmOverloads constructor(val sheetTheme: DialogBottomSheetTheme = DialogBottomSheetTheme.BLACK) : BaseFragment(), PlayerHost {

    /**
     * Lateinit, so it must be assigned before showQualityDialog or a quality result reads it;
     * reading it unset throws.
     */
    lateinit var trackSelector: DefaultTrackSelector

    fun requireTrackSelector(): DefaultTrackSelector = trackSelector

    /**
     * The last sheet opened by showSelectorSheet, kept so onDestroyView can dismiss it.
     */
    var qualityDialog: ActionBottomSheetDialog<*>? = null

    var backCallback: BackPressCallback? = null

    /**
     * Becomes true on a layout wider than tall or when the 700 ms runnable runs. Until then a back
     * press only sets exitPending.
     */
    var landscapeLaidOut = false

    var exitPending = false

    /**
     * Makes exitFullscreen act once per cycle, even when both the back callback and a deferred
     * exit reach it.
     */
    var finishing = false

    var binding: FullScreenPlayerBinding? = null

    /**
     * Fallback posted 700 ms after onResume. It ends the wait even if no wide layout ever came,
     * then runs any pending exit.
     */
    val hideRunnable: Runnable = Runnable {
        binding?.root?.removeOnLayoutChangeListener(layoutListener)
        landscapeLaidOut = true
        if (exitPending) {
            exitPending = false
            exitFullscreen()
        }
    }

    /** Waits for the first landscape layout, then runs a deferred fullscreen exit. */
    val layoutListener: View.OnLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
            // Only a layout wider than tall counts; a portrait layout leaves the listener attached
            // for the next pass.
            if (view.width > view.height) {
                binding!!.root.removeOnLayoutChangeListener(this)
                // The fallback is cancelled because this listener has already ended the wait.
                binding!!.root.removeCallbacks(hideRunnable)
                if (binding != null && !landscapeLaidOut) {
                    landscapeLaidOut = true
                    if (exitPending) {
                        exitPending = false
                        exitFullscreen()
                    }
                }
            }
        }
    }

    /** Pauses the player and shows [selectors] in a bottom sheet titled [title]. */
    fun <T> showSelectorSheet(title: String, selectors: List<Selector<T>>, onDismiss: () -> Unit) {
        // The player is paused first; the onDismiss that both callers here pass resumes it.
        binding!!.twPlayerView.pausePlayer()
        val b = ActionBottomSheetDialog<T>(this.sheetTheme, onDismiss)

        val action = Bundle()
        action.putString("bundle_title_key", title)
        // The selectors are copied into an ArrayList, as putParcelableArrayList requires.
        action.putParcelableArrayList("bundle_key", ArrayList(selectors))

        b.arguments = action
        this.qualityDialog = b
        b.show(parentFragmentManager, null)
    }

    final override fun onStop() {
        super.onStop()
        // This method is final, so a subclass cannot skip marking the connection store as
        // connected on stop.
        ConnectionStateStore.markConnected()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener and the fallback are taken off before the flags are reset, so neither can
        // run against this view afterwards.
        binding!!.root.removeOnLayoutChangeListener(layoutListener)
        binding!!.root.removeCallbacks(hideRunnable)
        backCallback?.remove()
        backCallback = null
        if (qualityDialog != null) {
            qualityDialog!!.dismiss()
            // The system UI is restored here only when a sheet was open and the fragment is still
            // added.
            if (isAdded) PlayerWindowUtils.showSystemUi(requireActivity(), true)
        }
        binding!!.twPlayerView.releasePlayer()
        qualityDialog = null
        exitPending = false
        finishing = false
        landscapeLaidOut = false
    }

    override fun onPause() {
        super.onPause()
        binding!!.twPlayerView.pausePlayer()
        // The system UI is shown while paused; onResume hides it again through enterFullscreen.
        PlayerWindowUtils.showSystemUi(requireActivity(), true)
    }

    override fun onResume() {
        super.onResume()
        binding!!.twPlayerView.resumePlayer()
        PlayerWindowUtils.enterFullscreen(requireActivity())
        // Each resume restarts the landscape wait. The flags are cleared, the old listener and
        // runnable are removed so neither is registered twice, and then both are armed again.
        landscapeLaidOut = false
        exitPending = false
        finishing = false
        binding!!.root.removeOnLayoutChangeListener(layoutListener)
        binding!!.root.removeCallbacks(hideRunnable)
        binding!!.root.addOnLayoutChangeListener(layoutListener)
        // Caps the wait at 700 ms. A wide layout before then clears the flag through the listener
        // and cancels this runnable. Otherwise the runnable clears the flag here.
        binding!!.root.postDelayed(hideRunnable, 700L)
    }

    /**
     * Tied to the view lifecycle, so coroutines started on this scope are cancelled when the view
     * is destroyed, not when the fragment is.
     */
    final override val lifecycleScope: LifecycleCoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    /**
     * The two playback values are passed unchanged to buildQualityList.
     */
    fun showQualityDialog(playbackState: Int, playbackState2: Any?) {
        val hint = requireContext().getString(R.string.qualityPlay)
        showSelectorSheet(
            hint,
            buildQualityList(
                this.trackSelector,
                requireContext(),
                playbackState,
                playbackState2
            ),
            { binding?.twPlayerView?.resumePlayer() }
        )
        // The attempt is logged as soon as the sheet opens, whether or not a quality is then
        // picked.
        analytics.trackEvent("quality_change_attempt")
    }

    fun showSpeedDialog() {
        val hint = requireContext().getString(R.string.speedPlay)
        // The speed list is built from the player attached to the view at this moment.
        showSelectorSheet(hint, getSpeedList(this.binding!!.twPlayerView.playerView.player, requireContext())) { binding?.twPlayerView?.resumePlayer() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered with this fragment as its lifecycle owner, so results are
        // delivered only while the fragment is at least started.
        val action = { key: String, bundle: Bundle -> handleSelectorResult(this, key, bundle) }
        parentFragmentManager.setFragmentResultListener("bundle_result_key", this, action)
    }

    /** The lock button's state: locked, the controls stay as they are until unlocked. */
    fun handleLockPlayer(lock: Boolean) {
        if (lock) binding!!.twPlayerView.lockControls() else binding!!.twPlayerView.unlockControls()
    }

    /** A brightness picked on the player applies to this window (a negative value hands it back to the system). */
    fun handleBrightness(brightness: Float) {
        val window = requireActivity().window
        // Assigning the attributes back is what applies the change; editing the returned object
        // alone leaves the window as it was.
        window.attributes = window.attributes.also { it.screenBrightness = brightness }
    }

    fun handleVolumeLevel(volume: Int) {
        // Flags of 0 set the music stream volume without showing the system volume UI.
        requireContext().getSystemService(android.media.AudioManager::class.java)?.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, volume, 0)
    }

    /** Leaves fullscreen once: disables the back callback, restores the system UI and navigates up. */
    fun exitFullscreen() {
        if (finishing) {
            return
        }
        finishing = true
        if (backCallback != null) {
            // Disabling the callback lets later back presses reach other handlers while the
            // navigation runs.
            backCallback!!.isEnabled = false
        }
        PlayerWindowUtils.showSystemUi(requireActivity(), true)
        findNavController().navigateUp()
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_player_fullscreen, container, false)
        // Both children are required and the cost label is checked first. The label is not kept in
        // the binding, however.
        val layoutCostLabel = ViewBindings.findChildViewById<View>(rootView, R.id.layout_cost_label) as TextView?
        return if (layoutCostLabel != null) {
            val twPlayerView = ViewBindings.findChildViewById<View>(rootView, R.id.tw_player_view) as TwPlayerView?
            if (twPlayerView != null) {
                binding = FullScreenPlayerBinding(3, rootView as ConstraintLayout, twPlayerView)
                return rootView
            }
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tw_player_view)))
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.layout_cost_label)))
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        val backCallback = BackPressCallback(this)
        this.backCallback = backCallback
        // Registered against the view lifecycle owner, so it is removed with the view;
        // onDestroyView also removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    final override fun setPaused(paused: Boolean) {
        // Logs one event per call, and the paused flag picks both the event name and its payload.
        trackPlayerEvent(this, if (paused) PlaybackEventName.PLAYBACK_VIDEO_PAUSE_CLICKED else PlaybackEventName.PLAYBACK_VIDEO_RESUME_CLICKED,
            if (paused) PlaybackPayload.VideoPauseClickedPayload else PlaybackPayload.VideoResumeClickedPayload)
    }

    companion object {

        fun handleSelectorResult(fragment: BaseFullscreenPlayerFragment, str: String, bundle: Bundle): Unit {
            // API 33 adds the typed getParcelable, and older versions use the untyped call with a
            // safe cast. If the result is missing or of another type, the handler returns without
            // clearing it.
            val selector = (if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("bundle_result_key", UiSelector::class.java) as UiSelector<*>?
            } else {
                bundle.getParcelable<Parcelable>("bundle_result_key") as? UiSelector<*>
            }) ?: return
            val data = selector.selector.data
            // Branches on the selector type's position in its enum: the first type applies a
            // quality, the second a speed, and any other type only clears the result.
            when (selector.selector.selectorType.ordinal) {
                0 -> {
                    fragment.trackSelector.selectQuality(data as Int)
                    // Analytics fire only when the picked entry was not already active.
                    // selectQuality receives data, while the reports use height.
                    if (!selector.selector.isActive) {
                        val analytics = fragment.analytics
                        analytics.trackQualityChangeComplete(selector.selector.height)
                        trackPlayerEvent(fragment, PlaybackEventName.PLAYBACK_VIDEO_QUALITY_CHANGED, PlaybackPayload.VideoQualityChangedPayload(selector.selector.height.toString()))
                    }
                }
                1 -> {
                    // The current speed is compared with data first, so picking the speed already
                    // in use logs nothing. A null player counts as a change and is logged.
                    if (fragment.binding!!.twPlayerView.playerView.player?.playbackParameters?.speed != data) {
                        val analytics2 = fragment.analytics
                        analytics2.trackSpeedChange(data as Float)
                        trackPlayerEvent(fragment, PlaybackEventName.PLAYBACK_VIDEO_SPEED_CHANGED, PlaybackPayload.VideoSpeedChangedPayload((data as Float).toDouble()))
                    }
                    val player = fragment.binding!!.twPlayerView.playerView.player
                    if (player != null) {
                        // The speed is set only when a player is attached.
                        player.setPlaybackSpeed(data as Float)
                    }
                }
            }
            // Clears any stored result under this key once it has been handled.
            fragment.parentFragmentManager.clearFragmentResult("bundle_result_key")
        }
    }
}
