/*
 * Shows one channel category as a five-column right-to-left grid. onCreate reads the category key
 * from the arguments, onCreateView inflates the binding, and onViewCreated fills the grid from the
 * view model's channel map, so onCreateView must run first because the binding is read with !!.
 * onDestroyView then releases the adapter and the binding.
 */
package app.channel.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import channellist.ChannelListAdapter
import co.cytadex.base.BaseFragment
import co.cytadex.channel.presentation.viewmodel.ChannelViewModel
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import app.data.ChannelLiveGridBinding

class ChannelCategoryFragment : BaseFragment() {

    private var binding: ChannelLiveGridBinding? = null
    private var categoryType: String? = null

    /**
     * ViewModelProvider(this) scopes this to the fragment, so each category page gets its own
     * ChannelViewModel instance.
     */
    private val viewModel: ChannelViewModel by lazy {
        ViewModelProvider(this)[ChannelViewModel::class.java]
    }

    /**
     * binding?.root is null if a click arrives after onDestroyView.
     */
    private val onChannelClicked: (Channel) -> Unit = { channel ->
        viewModel.onChannelItemClicked(root = binding?.root, channel = channel)
    }

    private val channelAdapter: ChannelListAdapter by lazy {
        ChannelListAdapter(onItemClicked = onChannelClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shouldTrackView = false
        super.onViewCreated(view, savedInstanceState)
        binding!!.also { binding ->
            binding.recyclerView.also { recyclerView ->
                recyclerView.layoutManager =
                    RTLGridLayoutManager(spanCount = 5, context = requireContext()).apply {
                        rtlEnabled = true
                    }
                recyclerView.adapter = channelAdapter
                // The map is read once, by category key; later changes to dataState are not
                // observed here, and a key with no entry yields null.
                channelAdapter.submitList(viewModel.dataState.value.channels[categoryType.orEmpty()])
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryType = it.getString("CATEGORY_TYPE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ChannelLiveGridBinding.inflate(inflater, container).also {
            binding = it
        }

        return binding!!.root
    }

    /**
     * The adapter is detached before the binding is dropped, so the destroyed view is no longer
     * held by this fragment.
     */
    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
