/*
 * Drives the live-TV screen, showing a shimmer placeholder while channels load, a retry layout
 * when loading fails, and a tabbed pager of channel categories once they arrive. onCreateView
 * stores the binding and onDestroyView clears it, and most other methods dereference it with !!,
 * so they rely on running between those two calls. listenToViewModel collects baseLiveViewModel's
 * state for the view's lifetime and switches which of the three layouts is visible. On success, a
 * channel descriptor passed as the payload argument triggers one more load with that channel. The
 * selected channel is then handed to the activity-wide float player, but only if that player is
 * destroyed.
 */
package co.cytadex.television.presentation.fragments.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.data.CoordinatorTabsBinding
import co.cytadex.base.BaseFragment
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.analytics.thirdparty.trackErrorHandling
import com.jalvatec.kmp.analytics.thirdparty.trackScreenView as logScreen
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.menu.MenuClickListener
import co.cytadex.television.presentation.fragments.live.gridchannel.viewpager.ChannelCategoryPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import ui.extensions.hide
import ui.extensions.show2 as show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BaseLiveFragment : BaseFragment() {

    val baseLiveViewModel: BaseLiveViewModel by viewModel()
    /**
     * Activity-scoped, so the float player mode read here is shared with every fragment of the
     * same activity.
     */
    internal val floatPlayerViewModel: FloatPlayerViewModel by activityViewModel()
    /**
     * Null before onCreateView and after onDestroyView.
     */
    var binding: CoordinatorTabsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_base_live, container, false)
        val binding = CoordinatorTabsBinding.bind(view)
        this.binding = binding

        return view
    }

    override fun onVisibilityChanged(_isVisible: Boolean) {
        // Visibility hooks may fire while no view exists; returning early keeps the !! below from
        // failing then.
        if (binding == null) return

        binding!!.layoutSurveyHome.root.visibility =
            if (_isVisible) View.VISIBLE else View.GONE
        // The listener is replaced on every call, so repeated visibility changes leave exactly
        // one.
        binding!!.layoutSurveyHome.fabSurvey.setOnClickListener(MenuClickListener(this, 2))
    }

    override fun onBackStackPopped() {
        onVisibilityChanged(isBackHandlerActive())
    }

    override fun onEnter() {
        onVisibilityChanged(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter, which holds childFragmentManager and the fragment lifecycle,
        // before the binding is dropped.
        binding!!.vpChannels.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analytics.logScreen("live")
        super.onViewCreated(view, savedInstanceState)
        onVisibilityChanged(isBackHandlerActive())
        listenToViewModel()
        binding!!.layoutUiFailed.retryButton.setOnClickListener {
            // An empty descriptor reloads the channels without asking for a particular one.
            baseLiveViewModel.getChannels("")
            analytics.trackErrorHandling()
        }
    }

    private fun listenToViewModel() {
        // Collection is cancelled when the view lifecycle is destroyed, so later states are not
        // applied to a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            baseLiveViewModel.stateFlow.collect { state ->
                when (state.viewStatus) {
                    ViewStatus.LOADING -> with(binding!!) {
                        layoutUiFailed.root.hide()
                        liveMainView.hide()
                        liveShimmer.show()
                        liveShimmer.startShimmer()
                    }

                    ViewStatus.FAILED -> {
                        stopShimmer(true)
                        with(binding!!) {
                            liveMainView.hide()
                            layoutUiFailed.root.show()
                        }
                    }

                    ViewStatus.SUCCESS -> {
                        // A live link (/live/<descriptor>, the graph's payload) names its channel: the
                        // channels load once more with it selected.
                        val link = getPayload()
                        // Example: payload "a" while the selected descriptor is "b" removes the
                        // argument and reloads with "a", and the next SUCCESS finds no payload and
                        // proceeds. Removing it stops the same reload from repeating, and a
                        // payload equal to the selection simply falls through.
                        if (!link.isNullOrEmpty() && link != baseLiveViewModel.getSelectedChannel()?.descriptor) {
                            arguments?.remove("payload")
                            baseLiveViewModel.getChannels(link)
                            // Ends handling of this state only; the flow keeps being collected.
                            return@collect
                        }
                        val categories = state.channelsTypes
                        // The pager and tabs are built once per view, so a later SUCCESS with
                        // different channelsTypes keeps the first categories.
                        if (binding!!.vpChannels.adapter == null) {
                            with(binding!!) {
                                vpChannels.adapter =
                                    ChannelCategoryPagerAdapter(childFragmentManager, lifecycle, categories)
                                // Open the pager on its last page
                                vpChannels.setCurrentItem(categories.size, false)
                                TabLayoutMediator(tabLayout, vpChannels) { tab, position ->
                                    tab.text = categories[position]
                                }.attach()
                            }
                        }
                        stopShimmer(true)

                        binding!!.apply {
                            layoutUiFailed.root.hide()
                            liveMainView.show()
                        }

                        // The mode is checked again after the 800 ms wait, because another screen
                        // may open the float player in the meantime.
                        if (floatPlayerViewModel.getMode() is FloatPlayerMode.Destroyed) {
                            val channel = baseLiveViewModel.getSelectedChannel()
                            if (channel != null) {
                                // Show the selected channel in the float player after a short delay
                                delay(800)
                                if (floatPlayerViewModel.getMode() is FloatPlayerMode.Destroyed) floatPlayerViewModel.showLive(channel.channelId, channel.descriptor, channel.name)
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /** The survey button's action: loads the channels again. */
    fun refresh() {
        baseLiveViewModel.getChannels("")
    }

    private fun stopShimmer(immediately: Boolean) {
        // With immediately false the shimmer stops after 1000 ms, while true stops it at once, and
        // every call here passes true.
        viewLifecycleOwner.lifecycleScope.launch {
            if (!immediately) {
                delay(1000)
            }
            binding!!.liveShimmer.hide()
            binding!!.liveShimmer.stopShimmer()
        }
    }
}
