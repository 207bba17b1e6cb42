package co.cytadex.television.presentation.fragments.live.gridchannel.viewpager

import adapter.ChannelListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.m0_2
import androidx.compose.foundation.pager.j0_2
import androidx.compose.foundation.t1_2
import androidx.lifecycle.lifecycleScope
import app.data.ChannelLiveGridBinding
import co.cytadex.base.BaseFragment
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.general.utils.FabScrollListener
import co.cytadex.general.utils.attachFabScrollListener
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import co.cytadex.television.presentation.fragments.live.BaseLiveFragment
import co.cytadex.television.presentation.fragments.live.BaseLiveViewModel
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * One page of the category pager. It shows channels of `channelType` in a right-to-left grid of
 * GRID_ITEM_COUNT columns.
 */
class ChannelLiveGridFragment : BaseFragment() {

    internal var binding: ChannelLiveGridBinding? = null

    internal val channelViewModel: BaseLiveViewModel by lazy(j0_2(this, 4))
    private val floatPlayerViewModel by activityViewModel<FloatPlayerViewModel>()

    /**
     * Read once from the arguments in onCreate. It stays null when no argument was set and is
     * passed unchanged to channelsByType.
     */
    internal var channelType: String? = null

    /**
     * Set by the commit callback of the first submitted list and never reset in onDestroyView, so
     * after the view is recreated the first commit already scrolls.
     */
    internal var firstLoad = false
    private var scrollListener: FabScrollListener? = null
    private val gridAdapter: ChannelListAdapter by lazy(t1_2(this, 7))

    private var pagerCallback: m0_2? = m0_2(this, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            channelType = it.getString(CHANNEL_TYPE_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ChannelLiveGridBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener exists only when a parent FAB was found in initView. Detach it before
        // clearing the adapter.
        scrollListener?.let { binding!!.list.removeOnScrollListener(it) }
        scrollListener = null
        binding!!.list.adapter = null
        pagerCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the value is already in place when the base class
        // runs.
        shouldTrackView = false
        super.onViewCreated(view, savedInstanceState)
        initView()
        listenToViewModel()
        listenToCurrentFloatMedia()
    }

    private fun initView() = with(binding!!.list) {
        this@ChannelLiveGridFragment.n0()
        layoutManager = RTLGridLayoutManager(GRID_ITEM_COUNT).apply { rtlEnabled = true }
        adapter = gridAdapter
        setHasFixedSize(true)
        itemAnimator = null
        var active: ExtendedFloatingActionButton? = null
        // Resolve the parent's extended FAB, if any.
        val parent = parentFragment
        val parentLive = parent as? BaseLiveFragment
        if (parentLive != null) {
            val parentBinding = parentLive.binding
            if (parentBinding != null) {
                val fab: ExtendedFloatingActionButton? = parentBinding.header.fab
                active = fab
            }
        }
        if (active != null) {
            val listener = attachFabScrollListener(binding!!.list, active!!)
            scrollListener = listener
        }
    }

    private fun listenToViewModel() {
        // Tied to the view lifecycle: collection stops with the view and starts again on
        // recreation.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the whole list. The kind-0 task runs once the diff is
            // committed, either marking the first load or scrolling to the selection.
            channelViewModel.channelsByType(channelType).collect { channels ->
                gridAdapter.submitList(channels, ViewPagerDispatchTask(this@ChannelLiveGridFragment, 0))
            }
        }
    }

    private fun listenToCurrentFloatMedia() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Every change of the floating player's media is pushed to the grid.
            floatPlayerViewModel.currentMedia.collect { media ->
                gridAdapter.setCurrentMedia(media)
            }
        }
    }

    internal companion object {
        const val CHANNEL_TYPE_KEY = "CHANNEL_TYPE"
        /**
         * Used as the span count of the grid layout manager.
         */
        const val GRID_ITEM_COUNT = 5
    }
}
