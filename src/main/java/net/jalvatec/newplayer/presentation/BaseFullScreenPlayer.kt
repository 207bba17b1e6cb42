/*
 * Provides a base fragment for a full-screen player whose quality or playback speed is picked from
 * a list dialog. configurationQuality and configurationSpeed go through showSelectionDialog, which
 * pauses the player, opens an ActionDialog and keeps it in actionDialog. The lambda that Q hands
 * to C().f0 reads a UiSelector from the result bundle, applies the quality or speed, and reports
 * analytics. R creates the binding that every player call reads, so binding cannot be used before
 * R runs. X, Y and T pause, resume or release the player and switch ScreenMode along with it.
 */
package net.jalvatec.newplayer.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytadex.base.BaseFragment
import co.cytadex.general.utils.Theme
import co.cytadex.player.media.utils.getAvailablePlaybackSpeeds
import co.cytadex.player.media.utils.getAvailableQualities
import co.cytadex.player.media.utils.selectQuality
import co.cytadex.player.models.Selector
import co.cytadex.player.ui.TwPlayerView
import com.google.android.gms.internal.measurement.T1_2
import com.jalvatec.kmp.analytics.thirdparty.trackPlaybackSpeed
import com.jalvatec.kmp.analytics.thirdparty.trackQualityChange
import net.jalvatec.newplayer.R
import net.jalvatec.newplayer.presentation.dialog.action.ActionDialog
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector
import playback.PlaybackSession
import screen.ScreenMode
import viewbinding.FullScreenPlayerBinding
import w1.f_2
import X0.y_2

abstract class BaseFullScreenPlayer(
    private val theme: Theme = Theme.BLACK
) : BaseFragment() {
    private var _binding: FullScreenPlayerBinding? = null
    /**
     * This throws NullPointerException while _binding is still null, that is, before R has
     * assigned it.
     */
    val binding: FullScreenPlayerBinding get() = _binding!!
    /**
     * Because this is lateinit, configurationQuality and the quality branch in Q throw
     * UninitializedPropertyAccessException unless a subclass assigns it first.
     */
    lateinit var trackSelector: f_2
    /**
     * Holds the last dialog opened by showSelectionDialog so that T can act on it; T resets it to
     * null.
     */
    var actionDialog: ActionDialog<*>? = null

    /**
     * Shows quality options as a selectable list and handles the selection internally.
     *
     * @param height Passed on when building the quality list.
     */
    fun configurationQuality(height: Int) {
        val bottomSheetTitle = i0().getString(R.string.quality_bottom_sheet_title)

        showSelectionDialog(
            title = bottomSheetTitle,
            selectors = getAvailableQualities(trackSelector, i0(), height)
        ) {
            // The confirm callback undoes the pause made in showSelectionDialog and enters
            // ScreenMode again.
            resumePlayer()
            ScreenMode.enter(g0(), true)
        }

        // This is logged as soon as the dialog is shown, whether or not a quality is chosen;
        // configurationSpeed logs no such event.
        getAnalytics().trackEvent("quality_change_attempt")
    }

    /**
     * Shows speed options as a selectable list and handles the selection internally.
     */
    fun configurationSpeed() {
        val bottomSheetTitle = i0().getString(R.string.speed_bottom_sheet_title)

        showSelectionDialog(
            title = bottomSheetTitle,
            selectors = getAvailablePlaybackSpeeds(binding.player.playerView.player, i0())
        ) {
            resumePlayer()
            ScreenMode.enter(g0(), true)
        }
    }

    private fun resumePlayer() = binding.player.resume()
    private fun pausePlayer() = binding.player.pause()

    /**
     * Shows a dialog for selecting items from a given list.
     * @param title Title of the dialog.
     * @param selectors List of selectable items.
     * @param onConfirm Callback handed to the dialog.
     */
    private fun <T> showSelectionDialog(
        title: String?,
        selectors: List<Selector<T>>,
        onConfirm: () -> Unit
    ) {
        // The player is paused before the dialog opens, and the onConfirm callbacks above resume
        // it.
        pausePlayer()
        val dialog = ActionDialog<T>(theme, onConfirm).apply {
            m0(Bundle().apply {
                putString("bundle_title_key", title)
                // ArrayList(...) copies the list into the ArrayList type that
                // putParcelableArrayList requires, so Selector has to be Parcelable for this call
                // to compile.
                putParcelableArrayList("bundle_key", ArrayList(selectors))
            })
        }

        actionDialog = dialog
        dialog.v0(C(), null)
    }

    override fun Q(savedInstanceState: Bundle?) {
        super.Q(savedInstanceState)
        C().f0("bundle_result_key", this) { _: String, bundle: Bundle ->
            val uiSelector = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SelectorResults.fromBundle(bundle) as UiSelector?
            } else {
                bundle.getParcelable<Parcelable>("bundle_result_key") as? UiSelector
            }

            // Without a UiSelector nothing below runs, and that includes the C().e call for this
            // key.
            uiSelector?.let {
                val data = it.selector.data
                // This branches on enum declaration position, handling 0 as quality and 1 as
                // speed, so reordering selectorType's constants would swap the branches; any other
                // ordinal only reaches C().e.
                when (it.selector.selectorType.ordinal) {
                    0 -> {
                        trackSelector.selectQuality(data as Int)
                        // A quality change is tracked only when the picked entry was not already
                        // active, with its height as the receiver.
                        if (!it.selector.isActive) with(it.selector.height) {
                            getAnalytics().trackQualityChange(this)
                        }
                    }

                    1 -> {
                        val playerView = binding.player.playerView
                        // For example, if the active speed is 1.0F, picking 1.5F is tracked and
                        // picking 1.0F again is not, but both are still applied below.
                        val currentSpeed: Float? = getAvailablePlaybackSpeeds(
                            playerView.player,
                            playerView.context
                        ).find { selector -> selector.isActive }?.data as Float?
                        if (currentSpeed != data) getAnalytics().trackPlaybackSpeed(data as Float)

                        // This is skipped when playerView.player is null.
                        binding.player.playerView.player?.b(y_2(data as Float))
                    }
                }

                C().e("bundle_result_key")
            }
        }

    }

    final override fun R(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558533, container, false)
        // Tracks which required view is missing for the error message
        var id = 2131362560
        // Once the text view is found, id switches to the player view's ID, so the exception names
        // whichever view is missing; text present but player absent reports the second ID's
        // resource name.
        if (T1_2.e(view, 2131362560) as TextView? != null) {
            id = 2131363189
            val playerView = T1_2.e(view, 2131363189) as TwPlayerView?
            if (playerView != null) {
                val root = view as ConstraintLayout
                _binding = FullScreenPlayerBinding(1, root, playerView)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun T() {
        super.T()
        // A stored dialog is handled and ScreenMode exited before the player is released; with no
        // dialog, only the release runs.
        actionDialog?.let {
            it.q0(false, false)
            ScreenMode.exit(g0(), true)
        }
        binding.player.release()
        actionDialog = null
    }

    /**
     * X mirrors Y: X pauses and leaves ScreenMode, while Y resumes and enters it again.
     */
    override fun X() {
        super.X()
        pausePlayer()
        ScreenMode.exit(g0(), true)
    }

    override fun Y() {
        super.Y()
        resumePlayer()
        ScreenMode.enter(g0(), true)
    }

    final override fun a0() {
        super.a0()
        // Because a0 is final, subclasses cannot skip clearing PlaybackSession here.
        PlaybackSession.clear()
    }
}
