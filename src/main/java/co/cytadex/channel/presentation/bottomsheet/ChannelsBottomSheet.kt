/*
 * Shows a bottom sheet of channel tabs that follows ChannelViewModel's state. While loading it
 * shows a spinner, on failure it shows a retry layout, and on success it builds a ViewPager2 with
 * matching tabs. When a page inside the pager picks a channel, the sheet passes it to the
 * activity-scoped float player and can then close itself. The sheet's height is 70% of the screen,
 * and it is applied both to the content container and to the dialog's bottom-sheet behavior.
 */
package co.cytadex.channel.presentation.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.viewpager2.widget.ViewPager2
import channelbinding.ChannelsBottomSheetBinding
import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.ChannelViewModel
import co.cytadex.channel.presentation.viewpager.ChannelsFragmentViewPagerAdapter
import co.cytadex.general.utils.DialogBottomSheetTheme as Theme
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ui.extensions.hide as gone
import ui.extensions.show2 as visible
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import retrybinding.RetryLayoutBinding

class ChannelsBottomSheet :
    BaseBottomSheetFragment<ChannelsBottomSheetBinding>(Theme.BLACK) {

    /**
     * Scoped to this fragment through Koin, while floatPlayerViewModel below is shared with the
     * host activity, so playback started here reaches the player outside the sheet.
     */
    internal val viewModel: ChannelViewModel by viewModel()
    private val floatPlayerViewModel by activityViewModel<FloatPlayerViewModel>()
    /**
     * Filled from the arguments in onViewCreated; it decides whether choosing a channel also
     * closes the sheet.
     */
    private var dismissAfterChoose = false
    /**
     * Lazy because resources need an attached context. For example, a 2000 px tall screen gives
     * 2000 × 0.7 = 1400 px, which is used by both onViewCreated and onCreateDialog.
     */
    private val heightOfFragment: Int by lazy {
        (resources.displayMetrics.heightPixels * 0.7f).roundToInt()
    }

    companion object {
        const val CHANNELS_BOTTOM_SHEET_VIEW_PAGER_RESULT =
            "CHANNELS_BOTTOM_SHEET_VIEW_PAGER_RESULT"
        const val DISMISS_AFTER_CHOOSE_CHANNEL = "DISMISS_AFTER_CHOOSE_CHANNEL"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the sheet was created without an arguments bundle; if the key
        // is missing, getBoolean returns false.
        dismissAfterChoose = requireArguments().getBoolean(DISMISS_AFTER_CHOOSE_CHANNEL)
        binding!!.channelsContainer.layoutParams.height = heightOfFragment
        binding!!.closeIcon.setOnClickListener { dismiss() }
        // Turning the flow into LiveData tied to viewLifecycleOwner stops observation when the
        // view is destroyed, so binding is only touched while it exists.
        viewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->
            when (state.viewStatus) {
                // Shows the retry layout but leaves the loading spinner as it is.
                ViewStatus.FAILED -> binding!!.included.root.visible()

                // The spinner follows the state's isLoading flag; nothing else changes in this
                // status.
                ViewStatus.EXHAUSTED -> binding!!.channelsLoading.isVisible = state.isLoading

                // Each SUCCESS emission builds a new adapter and attaches a new tab mediator, so
                // the tabs always match the latest channelsTypes.
                ViewStatus.SUCCESS -> with(binding!!) {
                    channelsLoading.gone()
                    included.root.gone()
                    with(childFragmentManager) {
                        viewPager.adapter = ChannelsFragmentViewPagerAdapter(
                            this,
                            lifecycle,
                            state.channelsTypes
                        )
                        // ViewPager2 clamps the position, so this opens the last page
                        viewPager.setCurrentItem(state.channelsTypes.size, false)
                        // Must be attached after the adapter is set, because the mediator creates
                        // one tab per adapter page and labels tab i with channelsTypes[i].
                        TabLayoutMediator(
                            tabLayout,
                            viewPager
                        ) { tab, position ->
                            tab.text = state.channelsTypes[position]
                        }.attach()
                    }
                }

                else -> Unit
            }
        }
        // Registered on the child manager, so results set by the pager's child fragments arrive
        // here: the chosen channel plays live in the float player.
        childFragmentManager.setFragmentResultListener(
            CHANNELS_BOTTOM_SHEET_VIEW_PAGER_RESULT,
            viewLifecycleOwner
        ) { _, result ->
            result.getString("CHANNEL_DESCRIPTOR")?.let {
                // Playback starts only when a descriptor is present. The id and title are passed
                // as they are and may be null.
                floatPlayerViewModel.showLive(result.getString("CHANNEL_ID"), it, result.getString("CHANNEL_TITLE"), null)
            }
            // The sheet closes whenever the flag is set, even if the result had no descriptor and
            // nothing was played.
            if (dismissAfterChoose) {
                dismiss()
            }
        }
        with(binding!!) {
            // Retrying only asks the view model to load again; the new state reaches the screen
            // through the observer above.
            included.retryImageView.setOnClickListener {
                viewModel.getChannels()
            }
        }
    }

    /**
     * Inflates the layout with no parent, then looks up each required child in turn. id always
     * holds the lookup in progress, so if any view is missing, the exception names the first one
     * that failed.
     */
    override fun createBinding(): ChannelsBottomSheetBinding {
        val view = layoutInflater.inflate(2131558433, null, false)
        var id = 2131362166
        if (ViewBindings.findChildViewById<View>(view, 2131362166) as LinearLayout? != null) {
            id = 2131362167
            val closeIcon = ViewBindings.findChildViewById<View>(view, 2131362167) as LinearLayout?
            if (closeIcon != null) {
                id = 2131362168
                val channelsLoading = ViewBindings.findChildViewById<View>(view, 2131362168) as ProgressBar?
                if (channelsLoading != null) {
                    id = 2131362170
                    if (ViewBindings.findChildViewById<View>(view, 2131362170) != null) {
                        id = 2131362594
                        val includedView = ViewBindings.findChildViewById<View>(view, 2131362594)
                        if (includedView != null) {
                            val included = RetryLayoutBinding.bind(includedView)
                            id = 2131362624
                            if (ViewBindings.findChildViewById<View>(view, 2131362624) as LinearLayout? != null) {
                                val channelsContainer = view as CoordinatorLayout
                                id = 2131363048
                                if (ViewBindings.findChildViewById<View>(view, 2131363048) != null) {
                                    id = 2131363049
                                    if (ViewBindings.findChildViewById<View>(view, 2131363049) != null) {
                                        id = 2131363123
                                        val tabLayout = ViewBindings.findChildViewById<View>(view, 2131363123) as TabLayout?
                                        if (tabLayout != null) {
                                            id = 2131363384
                                            val viewPager = ViewBindings.findChildViewById<View>(view, 2131363384) as ViewPager2?
                                            if (viewPager != null) {
                                                // The root CoordinatorLayout is passed both as the
                                                // binding root and as channelsContainer, so the
                                                // height set in onViewCreated applies to the whole
                                                // sheet.
                                                return ChannelsBottomSheetBinding(
                                                    channelsContainer,
                                                    closeIcon,
                                                    channelsLoading,
                                                    included,
                                                    channelsContainer,
                                                    tabLayout,
                                                    viewPager
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The dialog from super is cast to BottomSheetDialog, which throws if the base class returns
     * another kind of dialog. Setting the peek height equal to the max height makes the sheet open
     * at its full 70% height instead of a partial peek.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.maxHeight = heightOfFragment
            behavior.peekHeight = heightOfFragment
        }
    }
}
