/*
 * Shows one category's channels in a five-column grid that does not scroll by itself, using the
 * ChannelViewModel held by the parent fragment. onCreate reads the category key from the
 * arguments. onViewCreated sets up the grid and submits that category's list from the current
 * state. A tap sends the channel's descriptor, name and id back through the parent fragment
 * manager as a fragment result.
 */
package co.cytadex.channel.presentation.viewpager

import channels.ui.ChannelAdapter as ChannelsGridAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import co.cytadex.base.BaseFragment
import co.cytadex.channel.presentation.viewmodel.ChannelViewModel
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import databinding.ChannelLiveGridBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChannelGridFragment : BaseFragment() {

    private lateinit var binding: ChannelLiveGridBinding

    // Shared with the parent fragment that hosts the view pager
    private val viewModel by lazy {
        // Lazy, so the lookup waits until first use in onViewCreated, when the parent fragment is
        // available.
        requireParentFragment().getViewModel<ChannelViewModel>()
    }

    private var categoryType: String? = null

    /**
     * A listener registered for this request key on the same fragment manager receives the bundle,
     * so the key and bundle keys must match on both sides.
     */
    private val onClickChannel: (Channel) -> Unit = { channel: Channel ->
        parentFragmentManager.setFragmentResult(
            "CHANNELS_BOTTOM_SHEET_VIEW_PAGER_RESULT",
            bundleOf(
                "CHANNEL_DESCRIPTOR" to channel.descriptor,
                "CHANNEL_TITLE" to channel.name,
                "CHANNEL_ID" to channel.channelId
            )
        )
    }
    private val channelsGridAdapter by lazy {
        ChannelsGridAdapter(
            onChannelClick = onClickChannel,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Stays null when the fragment has no arguments.
            categoryType = getString("CATEGORY_TYPE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChannelLiveGridBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shouldTrackView = false
        super.onViewCreated(view, savedInstanceState)
        binding.rv.run {
            // With five spans, twelve channels take three rows of 5, 5 and 2.
            val layoutManager = object : GridLayoutManager(requireContext(), 5) {
                override fun isAutoMeasureEnabled() = true
                override fun canScrollVertically() = false
            }
            setLayoutManager(layoutManager)
            adapter = channelsGridAdapter
        }
        // This is a one-time snapshot, so later state changes do not reach this grid until the
        // view is created again.
        val channelsData = viewModel.state.value.channels[categoryType ?: ""]
        channelsGridAdapter.submitList(channelsData)
    }
}
