/*
 * Shows a bottom sheet of a live event's important moments over a floating video player and lets
 * the user seek to a moment or jump back to live. The activity-scoped player view model drives
 * everything: its progress fraction slides and fades the sheet, its playback progress toggles the
 * go-to-live button, and its UI state triggers periodic row refreshes. Clips come from a view
 * model scoped to the parent fragment. onViewCreated stores the sheet container that onStart later
 * sizes, so the view must exist before the dialog starts.
 */
package net.jalvatec.features.home.liveevent.moments

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.cytadex.base.SharedEvents
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import databinding.ImportantMomentsBinding
import ui.extensions.hide
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.features.home.liveevent.FloatLiveEventViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hidden rather than dismissed on close, so the same dialog can be shown again when the progress
 * fraction moves back into range.
 */
internal class ImportantMomentsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Cleared in onDestroyView; the collectors below run in the view lifecycle scope, which ends
     * with the view, so their non-null assertions only run while it is set.
     */
    private var binding: ImportantMomentsBinding? = null

    private val floatPlayerViewModel: FloatPlayerViewModel by activityViewModel<FloatPlayerViewModel>()

    /**
     * Shared with the parent fragment; requireParentFragment throws if this sheet is not hosted by
     * a fragment.
     */
    private val liveEventViewModel: FloatLiveEventViewModel by viewModel<FloatLiveEventViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    private val analyticsTracker by inject<AnalyticsTracker>()

    private var sheetView: View? = null

    /**
     * A row is active for the 30 seconds after its start, end excluded: startedAt 60000 ms is
     * active at 75000 ms but not at 90000 ms. A missing startedAt counts as 0, for both seeking
     * and the active check.
     */
    private val momentsAdapter: MomentsAdapter =
        MomentsAdapter(
            onMomentClick = {
                floatPlayerViewModel.exoManager.exoPlayer.seekTo(it.startedAt ?: 0L)
            },
            isActive = { moment ->
                val currentTime = floatPlayerViewModel.exoManager.currentPosition.milliseconds

                val momentStart = (moment.startedAt ?: 0L).milliseconds
                val momentEnd = momentStart + 30.seconds
                currentTime >= momentStart && currentTime < momentEnd
            },
        )

    /**
     * Exposes the activity-scoped player view model to other code in this module.
     */
    internal fun getFloatPlayerViewModel(): FloatPlayerViewModel = floatPlayerViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Resets the fraction to 0 before the sheet exists, so the collector in onViewCreated
        // starts with the sheet fully in place and opaque.
        getFloatPlayerViewModel().setProgressFraction(0f)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ImportantMomentsBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Uses whole-display metrics. For a 1080 by 2340 screen, the video height is 607.5 and the
        // peek height is 1732, leaving a 16:9 band at the top uncovered.
        val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
        val screenWidth = metrics.widthPixels
        val videoHeight = screenWidth * 0.5625f // 16:9 aspect ratio
        val minSheetHeight = metrics.heightPixels - videoHeight

        val touchOutSide =
            dialog
                ?.window
                ?.decorView
                ?.findViewById<View>(R.id.touch_outside)

        // Touches on the area outside the sheet go to this listener, which gets a reference to
        // this fragment.
        touchOutSide?.setOnTouchListener(ImportantMomentsTouchListener(this))

        val layoutParams =
            sheetView?.layoutParams
        // Full height plus a zero expanded offset lets the expanded sheet reach the top of the
        // screen, while collapsed shows only the peek height.
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        sheetView?.layoutParams = layoutParams

        sheetView?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setPeekHeight(minSheetHeight.toInt())
            behavior.setExpandedOffset(0)
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    override fun getTheme(): Int {
        return R.style.ImportantMomentsBottomSheetDialog
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // onViewCreated runs before onStart, so onStart sees this container.
        sheetView = dialog?.findViewById(R.id.design_bottom_sheet)

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest without repeatOnLifecycle keeps following the fraction while the view
            // exists, even when stopped.
            getFloatPlayerViewModel().progressFractionFlow.collectLatest { fraction: Float ->
                sheetView?.apply {
                    val clamped = fraction.coerceIn(0f, 1f)
                    // Fraction 0.2 gives a translation of 300 px and alpha 0.5. At 0.4 and above,
                    // the computed alpha reaches zero or goes below it.
                    val translation = (clamped * 100 * 15)
                    val alpha = 1f - clamped / 0.4f
                    val useTranslation =
                        when {
                            // Near 0 the sheet snaps to its resting position. Above 0.99 the
                            // dialog is hidden and the sheet moved down by its own height.
                            // Anything between re-shows a hidden dialog.
                            clamped.toDouble() < 0.01 -> 0f
                            clamped.toDouble() > 0.99 -> {
                                dialog?.hide()
                                height.toFloat()
                            }

                            else -> {
                                dialog?.apply {
                                    if (!isShowing) show()
                                }
                                translation
                            }
                        }
                    translationY = useTranslation
                    this.alpha = alpha
                }
            }
        }

        // Setting the fraction to 1 lets the collector above push the sheet off by its height, as
        // well as hiding the dialog.
        binding!!.ivClose.setOnClickListener {
            dialog?.hide()
            getFloatPlayerViewModel().setProgressFraction(1f)
        }

        binding!!.flGoToLive.setOnClickListener {
            floatPlayerViewModel.exoManager.exoPlayer.seekToDefaultPosition()
        }

        binding!!.flGoToLive.setOnClickListener {
            floatPlayerViewModel.exoManager.exoPlayer.playWhenReady = true
            floatPlayerViewModel.exoManager.exoPlayer.seekToDefaultPosition()
            dialog?.hide()
            getFloatPlayerViewModel().setProgressFraction(1f)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Re-evaluated on each progress tick, because live-edge and ad state are read from
                // the player rather than from the emitted value.
                floatPlayerViewModel.progressFlow.collect {
                    val showGoToLive =
                        !getFloatPlayerViewModel().exoManager.isAtLiveEdge() &&
                            !getFloatPlayerViewModel().exoManager.isAdPlaying()
                    binding!!.apply {
                        flGoToLive.isVisible = showGoToLive
                        ivClose.setImageResource(
                            if (showGoToLive) {
                                R.drawable.ic_activity_line
                            } else {
                                R.drawable.ic_close_white
                            },
                        )
                        if (txtSubtitleEmpty.isVisible) txtSubtitle.hide()
                    }
                }
            }
        }

        // Close the sheet when the player switches to picture-in-picture
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any emission dismisses the sheet, whatever its value.
                SharedEvents.sharedEventsFlow.collect {
                    dismiss()
                }
            }
        }

        binding!!.rvMoments.adapter = momentsAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                liveEventViewModel.clipsFlow.collect { clips ->
                    clips.clips.run {
                        // An empty clip list hides the moments list and shows the empty text.
                        // Otherwise the subtitle shows the clip count.
                        if (isEmpty()) {
                            binding!!.apply {
                                rvMoments.isVisible = false
                                txtSubtitleEmpty.isVisible = true
                                txtSubtitle.isVisible = false
                                txtSubtitleEmpty.text =
                                    getString(R.string.empty_important_moments)
                            }
                        } else {
                            binding!!.apply {
                                txtSubtitleEmpty.isVisible = false
                                txtSubtitle.isVisible = true
                                txtSubtitle.text =
                                    getString(R.string.important_moments_count, size)
                                rvMoments.isVisible = true
                                // Hands the adapter its own list snapshot.
                                momentsAdapter.submitList(this@run.toList())
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With collectLatest, a new state arriving within the second cancels the pending
                // refresh, so rows rebind only after a state has held for one second. Rebinding
                // re-runs isActive against the current player position.
                floatPlayerViewModel.uiStateFlow
                    .distinctUntilChanged { old, new -> old == new }
                    .collectLatest {
                        // Trigger UI refresh when player state changes
                        delay(1.seconds)
                        momentsAdapter.notifyDataSetChanged()
                    }
            }
        }
    }
}
