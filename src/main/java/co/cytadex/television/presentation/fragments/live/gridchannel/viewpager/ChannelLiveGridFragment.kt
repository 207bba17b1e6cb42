/*
 * Shows one category's live channels in a five-column, right-to-left grid inside a ViewPager2 page
 * hosted by a BaseLiveFragment, and it borrows that parent's view model. onViewCreated sets up the
 * list and the parent's extended FAB. It then starts two collectors tied to the view lifecycle:
 * one submits the category's channels to the adapter, the other passes the float player's current
 * media to it. After each list commit, onListCommitted uses firstLoad to skip one commit and
 * otherwise posts a scroll to the selected channel.
 */
package co.cytadex.television.presentation.fragments.live.gridchannel.viewpager

import channellist.ChannelListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.data.ChannelLiveGridBinding
import co.cytadex.base.BaseFragment
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.general.utils.FabScrollListener
import co.cytadex.general.utils.attachFabScrollListener
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import co.cytadex.television.presentation.fragments.channelarchive.ScrollToPositionRunnable
import co.cytadex.television.presentation.fragments.live.BaseLiveFragment
import co.cytadex.television.presentation.fragments.live.BaseLiveViewModel
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.jalvatec.kmp.analytics.thirdparty.trackChannelClick
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ChannelLiveGridFragment : BaseFragment() {

    internal var binding: ChannelLiveGridBinding? = null

    /**
     * Lazy, so the parent is looked up on first use only. requireParentFragment throws if there is
     * no parent, and the cast throws unless the parent is a BaseLiveFragment.
     */
    internal val channelViewModel: BaseLiveViewModel by lazy { (requireParentFragment() as BaseLiveFragment).baseLiveViewModel }
    private val floatPlayerViewModel by activityViewModel<FloatPlayerViewModel>()

    /**
     * Stays null when arguments are missing or lack CHANNEL_TYPE_KEY. It is still passed to
     * channelsByType as is.
     */
    internal var channelType: String? = null

    /**
     * While false, the next list commit only sets it to true instead of scrolling. The tap
     * callback resets it.
     */
    internal var firstLoad = false
    private var scrollListener: FabScrollListener? = null
    /**
     * Lazy, so it is built on first access in initView, when pagerCallback already holds its
     * lambda. The adapter keeps the lambda it was given, whatever pagerCallback holds later.
     */
    private val gridAdapter: ChannelListAdapter by lazy { ChannelListAdapter(pagerCallback) }

    private var pagerCallback: ((Channel) -> Unit)? = { channel ->
        // A tapped channel is already in view, so the list commit it causes does not scroll.
        firstLoad = false
        floatPlayerViewModel.showLive(channel.channelId, channel.descriptor, channel.name, channel)
        analytics.trackChannelClick(channel.descriptor)
    }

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
        // Removes the FAB listener and the adapter so the RecyclerView stops referencing them once
        // the view is gone.
        scrollListener?.let { binding!!.list.removeOnScrollListener(it) }
        scrollListener = null
        binding!!.list.adapter = null
        pagerCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shouldTrackView = false
        super.onViewCreated(view, savedInstanceState)
        initView()
        listenToViewModel()
        listenToCurrentFloatMedia()
    }

    private fun initView() = with(binding!!.list) {
        this@ChannelLiveGridFragment.requireContext()
        // GRID_ITEM_COUNT gives five columns, filled right to left.
        layoutManager = RTLGridLayoutManager(GRID_ITEM_COUNT).apply { rtlEnabled = true }
        adapter = gridAdapter
        setHasFixedSize(true)
        // Without an item animator, submitted lists appear without change animations.
        itemAnimator = null
        // active stays null unless the parent is a BaseLiveFragment whose binding is still set;
        // then it holds the header's FAB.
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
        // With no FAB, no listener is attached, and onDestroyView finds scrollListener null.
        if (active != null) {
            val listener = binding!!.list.attachFabScrollListener(active!!)
            scrollListener = listener
        }
    }

    private fun listenToViewModel() {
        // Bound to the view lifecycle scope, so collection stops with the view and starts again
        // with the next one.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the adapter's list, and onListCommitted runs once the diff
            // has been applied.
            channelViewModel.channelsByType(channelType).collect { channels ->
                gridAdapter.submitList(channels) { onListCommitted() }
            }
        }
    }

    /**
     * The first commit only marks the grid as loaded; later ones scroll to the selected channel:
     * by its overall index on the "all" tab, by its index in its type on its own category's tab.
     * (ViewPagerDispatchTask's kind 0 does the same; that merged class does not build.) The scroll is the first
     * commit's ScrollToPositionRunnable (kind 1: this page's list).
     */
    private fun onListCommitted() {
        if (!firstLoad) {
            firstLoad = true
            return
        }
        // With no selected channel, nothing is posted.
        val selected = channelViewModel.getSelectedChannel() ?: return
        // Example: on the all tab, a selected channel with indexOfAll 12 scrolls to 12. On its own
        // type's tab, indexOfType is used instead. On any other tab, nothing is posted.
        val index = when (channelType) {
            channelViewModel.allCategoryKey -> selected.indexOfAll
            selected.typeName -> selected.indexOfType
            else -> return
        }
        // Posting defers the scroll to a later turn of the main-thread queue, after the list holds
        // the committed items.
        binding?.list?.post(ScrollToPositionRunnable(index, 1, this))
    }

    private fun listenToCurrentFloatMedia() {
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged drops emissions whose currentFloatMedia equals the previous
            // one, so the adapter is updated only when that media changes.
            floatPlayerViewModel.uiStateFlow.map { it.currentFloatMedia }.distinctUntilChanged().collect { media ->
                gridAdapter.setCurrentMedia(media)
            }
        }
    }

    internal companion object {
        /**
         * ChannelCategoryPagerAdapter writes each page's category under this key.
         */
        const val CHANNEL_TYPE_KEY = "CHANNEL_TYPE"
        const val GRID_ITEM_COUNT = 5
    }
}
