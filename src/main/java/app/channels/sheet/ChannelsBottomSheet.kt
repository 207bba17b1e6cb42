/*
 * Shows the channel list as a full-height bottom sheet with tabs, driven by the state flow of
 * ChannelViewModel. inflateBinding builds the view binding by checking each required child view.
 * onViewCreated then wires that binding to the view model's states, the retry button and results
 * posted by child fragments. peekHeight is shared between the root view height and the dialog
 * setup in onCreateDialog. dismissAfterChoose carries an argument flag to the result listener.
 */
package app.channels.sheet

import ui.extensions.hide as gone
import ui.extensions.show2 as show
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.asLiveData
import androidx.viewpager2.widget.ViewPager2
import app.viewmodel.koin.createViewModel
import channelsbinding.BottomSheetChannelsBinding
import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.channel.presentation.viewmodel.ChannelViewModel
import co.cytadex.general.utils.DialogBottomSheetTheme
import com.google.android.gms.internal.pal.ve_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.LayoutUiFailedBinding
import net.jalvatec.R

class ChannelsBottomSheet :
    BaseBottomSheetFragment<BottomSheetChannelsBinding>(
        DialogBottomSheetTheme.BLACK,
    ) {
    /**
     * Created on first access without locking, so it must only be touched from the main thread;
     * createViewModel stores it in this fragment's own viewModelStore under a key built from the
     * class name.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        createViewModel(
            ChannelViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ve_2.v(this),
            null,
        )
    }
    /**
     * Stays false unless the argument flag sets it; while false, results from the pager pages
     * leave the sheet open.
     */
    private var dismissAfterChoose = false
    /**
     * The full display height in pixels, read once; a 2400-pixel-tall display gives 2400 for both
     * the root view height and the dialog setup.
     */
    private val peekHeight by lazy { resources.displayMetrics.heightPixels }

    /**
     * Inflates without a parent and checks the children in a fixed order. id always names the
     * child being checked, so a failure reports the first missing one.
     */
    override fun inflateBinding(): BottomSheetChannelsBinding {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_channels, null, false)
        // Look up every required child and report the first one that is missing.
        var id = R.id.channel_grid_header
        // channel_grid_header and mainview are only checked for presence; neither is kept in the
        // binding.
        if (androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.channel_grid_header) as LinearLayout? != null) {
            id = R.id.channels_header
            val channelsHeader = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.channels_header) as LinearLayout?
            if (channelsHeader != null) {
                id = R.id.channels_loading
                val channelsLoading = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.channels_loading) as ProgressBar?
                if (channelsLoading != null) {
                    id = R.id.channels_separator
                    val channelsSeparator: View? = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.channels_separator)
                    if (channelsSeparator != null) {
                        id = R.id.layout_ui_failed
                        val layoutUiFailedView: View? = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.layout_ui_failed)
                        if (layoutUiFailedView != null) {
                            // Bound as a nested binding so that retryButton and the failure root
                            // can be reached from this class.
                            val layoutUiFailed = LayoutUiFailedBinding.bind(layoutUiFailedView)
                            id = R.id.mainview
                            if (androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.mainview) as LinearLayout? != null) {
                                // The inflated root itself, passed twice below: once as the
                                // binding root and once as its coordinatorLayout field.
                                val coordinatorLayout = view as CoordinatorLayout
                                id = R.id.separator_view_bottom_tablayout
                                val separatorViewBottomTablayout: View? =
                                    androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.separator_view_bottom_tablayout)
                                if (separatorViewBottomTablayout != null) {
                                    id = R.id.separator_view_top_tablayout
                                    val separatorViewTopTablayout: View? =
                                        androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.separator_view_top_tablayout)
                                    if (separatorViewTopTablayout != null) {
                                        id = R.id.tabLayout
                                        val tabLayout =
                                            androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tabLayout) as TabLayout?
                                        if (tabLayout != null) {
                                            id = R.id.vp_channels
                                            val vpChannels =
                                                androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.vp_channels) as ViewPager2?
                                            if (vpChannels != null) {
                                                // The argument order must match the binding
                                                // constructor, or views land in the wrong fields.
                                                return BottomSheetChannelsBinding(
                                                    coordinatorLayout,
                                                    channelsHeader,
                                                    channelsLoading,
                                                    channelsSeparator,
                                                    layoutUiFailed,
                                                    coordinatorLayout,
                                                    separatorViewBottomTablayout,
                                                    separatorViewTopTablayout,
                                                    tabLayout,
                                                    vpChannels,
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
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Read again each time the view is created, from the boolean stored under this key.
        dismissAfterChoose = m0().getBoolean("DISMISS_AFTER_CHOOSE_CHANNEL")
        binding.coordinatorLayout.layoutParams.height = peekHeight
        // Tapping the header closes the sheet even if the fragment's state has already been saved.
        binding.channelsHeader.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Each state
        // sets whether the header and the failure layout are visible; the loading bar is not
        // changed here.
        viewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                is ChannelState.Success -> {
                    binding.channelsHeader.gone()
                    binding.layoutUiFailed.root.gone()
                    // Every Success creates a new adapter and mediator. The tab callback is empty,
                    // so no tab text or icon is set here.
                    val webClickAdapter = ChannelsViewPagerAdapter(this)
                    binding.vpChannels.adapter = webClickAdapter
                    TabLayoutMediator(
                        binding.tabLayout,
                        binding.vpChannels,
                    ) { _, _ ->
                    }.attach()
                }

                // Only this state shows the failure layout with its retry button.
                ChannelState.Failed -> {
                    binding.channelsHeader.gone()
                    binding.layoutUiFailed.root.show()
                }

                ChannelState.Loading -> {
                    binding.channelsHeader.gone()
                    binding.layoutUiFailed.root.gone()
                }

                // An empty list shows the header, whose click closes the sheet.
                ChannelState.Empty -> {
                    binding.channelsHeader.show()
                    binding.layoutUiFailed.root.gone()
                }
            }
        }
        // Pages hosted in the pager post results with this key on the child fragment manager. The
        // bundle is ignored, and only dismissAfterChoose decides whether the sheet closes.
        childFragmentManager.setFragmentResultListener(
            "CHANNELS_BOTTOM_SHEET_VIEW_PAGER_RESULT",
            viewLifecycleOwner
        ) { _, _ ->
            if (dismissAfterChoose)
                dismiss()
        }

        // A retry only asks the view model to load again; the new state reaches the screen through
        // the observer above.
        binding.layoutUiFailed.retryButton.setOnClickListener {
            viewModel.getChannels()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.l = peekHeight
        dialog.behavior.I(peekHeight)
        return dialog
    }

}
