/*
 * Shows the expanded live-player screen: a channel strip, today's episode list for the selected
 * channel, a banner ad and a retry footer. Channel, EPG and banner state come from the
 * fragment-scoped FloatLiveViewModel, and the current media comes from the activity-scoped
 * FloatPlayerViewModel. Both are collected on the view lifecycle. A change of live media loads or
 * selects a channel, and list taps feed selections back to FloatLiveViewModel. Episode, tag and
 * date-picker actions either shrink the player to mini mode and open a destination, or open a deep
 * link. All view work goes through the nullable binding, which is set in onCreateView and cleared
 * at the end of onDestroyView.
 */
package co.cytadex.television.presentation.fragments.live

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.jalvatec.kmp.analytics.thirdparty.trackArchiveCardClick
import com.jalvatec.kmp.analytics.thirdparty.trackRowClick
import com.jalvatec.kmp.analytics.thirdparty.trackSameTagCardClick
import com.jalvatec.kmp.ads.domain.model.AdsType
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.floatplayer.ui.FloatPlayerUiState
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.general.utils.FabScrollListener
import co.cytadex.general.utils.attachFabScrollListener
import co.cytadex.general.utils.setOnDebouncedClickListener
import co.cytadex.navigation.model.television.ChannelArchiveNavigationModel
import co.cytadex.persiandatepicker.PersianDatePicker
import co.cytadex.player.PlayerMedia
import co.cytadex.recyclerview.extension.NoSnapSmoothScroller
import co.cytadex.recyclerview.layoutmanager.FixedForAppBarLinearLayoutManager
import ads.AdBannerController
import adsbanner.BannerAdsBuilder
import channels.ui.ChannelAdapter
import app.data.FrameBannerBinding
import app.episodes2.EpisodeListAdapter
import episodes.EpisodeActions
import ui.extensions.hide
import ui.extensions.show2 as show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Date
import tc.ChannelViewState
import tc.LiveViewState
import co.cytadex.base.enum_.ViewStatus
import generated.common.PageClass

class FloatLiveFragment : BaseFragment() {
    /**
     * Non-null only from onCreateView until the last step of onDestroyView; every !! use in this
     * class needs the view to exist.
     */
    internal var binding: FrameBannerBinding? = null
    /**
     * Kept so the previous listener can be removed from secondaryList before a new one is
     * attached, and again when the view is destroyed.
     */
    private var scrollListener: FabScrollListener? = null
    /**
     * Rebuilt on each successful banner state and read by updateBannerVisibility, where its
     * isLoaded and adsData decide the banner's visibility.
     */
    private var bannerAds: AdBannerController? = null
    /**
     * Held only so onDestroyView can drop its listener and dismiss an open dialog.
     */
    private var datePicker: PersianDatePicker? = null

    override val pageClass: PageClass
        get() = PageClass.LIVE_PLAYER

    /**
     * Scoped to the activity, so float-player state and mode outlive this fragment and its view.
     */
    private val floatPlayerViewModel: FloatPlayerViewModel by activityViewModel()

    /**
     * Scoped to this fragment and built with the fragment's arguments bundle as its parameter.
     */
    val floatLiveViewModel: FloatLiveViewModel by viewModel { parametersOf(arguments) }

    /**
     * Only asks the view model to switch; the new selection reaches the screen through the channel
     * and EPG state collectors.
     */
    private val onChannelClick: (Channel) -> Unit = { channel ->
        floatLiveViewModel.selectNewChannel(channel)
    }

    private val channelsAdapter: ChannelAdapter by lazy { ChannelAdapter(onChannelClick) }

    /**
     * Lazy, so liveContentListener, declared further down, is already assigned when onViewCreated
     * first reads the adapter; onDestroy later sets that field to null.
     */
    private val episodesAdapter: EpisodeListAdapter by lazy { EpisodeListAdapter(liveContentListener!!) }

    override fun onVisibilityChanged(visible: Boolean) {
        // Does nothing while binding is null, before onCreateView or after onDestroyView. Each
        // call replaces the previous scroll listener with a fresh one, and the kept reference is
        // the one detached in onDestroyView.
        binding?.run {
            header.root.isVisible = visible
            scrollListener?.run(secondaryList::removeOnScrollListener)
            scrollListener = secondaryList.attachFabScrollListener(header.fab as ExtendedFloatingActionButton)
            (header.fab as ExtendedFloatingActionButton).setOnClickListener { onStopped() }
        } ?: return
    }

    /**
     * Also the FAB's click action: it scrolls the episode list to the top and expands the app bar,
     * so the header is fully shown.
     */
    override fun onStopped() {
        binding!!.secondaryList.smoothScrollToPosition(0)
        binding!!.appBar.setExpanded(true, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses are routed to a mode change of the float player instead of being left to
        // default handling.
        addBackCallback(this) {
            floatPlayerViewModel.onModeChange(FloatPlayerMode.Mini(true))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrameBannerBinding.inflate(inflater, container, false)
        // Compares the live display width with the _wpp100_0 dimension. If the dimension resolves
        // to 1080 px and the screen is 1200 px wide, the channel list width is set to 1200. When
        // the two are equal, the layout is left untouched.
        activity?.let {
            val displayMetrics: DisplayMetrics = resources.displayMetrics
            // Fills the resources' own DisplayMetrics instance with the default display's current
            // values.
            it.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            if (screenWidth.toFloat() != it.resources.getDimension(R.dimen._wpp100_0)) {
                binding!!.list.run {
                    layoutParams = layoutParams.apply {
                        width = screenWidth
                    }
                }
            }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracking flag and page name are set before super.onViewCreated, so they are in place
        // when the base's version runs; a missing or empty descriptor falls back to "tv1".
        shouldTrackView = false
        val descriptor = arguments?.getString("ARG_DESCRIPTOR").orEmpty()
        setPageName(descriptor.ifEmpty { "tv1" }, "normal")
        super.onViewCreated(view, savedInstanceState)

        binding!!.list.run {
            adapter = channelsAdapter
            // Fixed size and no item animator, so list updates rebind without change animations.
            setHasFixedSize(true)
            itemAnimator = null
        }
        binding!!.secondaryList.run {
            // Later code casts secondaryList's layout manager to this type, so replacing it would
            // make those casts throw.
            layoutManager = FixedForAppBarLinearLayoutManager()
            adapter = episodesAdapter
        }

        binding!!.subtitleView.setOnDebouncedClickListener {
            // A new picker is created on each click; the date it returns reaches navigateToArchive
            // as an event id.
            datePicker = PersianDatePicker(requireContext(), ::navigateToArchive).also { it.show() }
        }
        binding!!.footer.retryButton.setOnClickListener {
            // Without a selected channel (its channels failed), the playing channel's, as the first load.
            (floatLiveViewModel.selectedChannel?.descriptor ?: (floatPlayerViewModel.getMedia() as? PlayerMedia.LiveMedia)?.descriptor)?.let { floatLiveViewModel.loadChannels(it) }
        }

        binding!!.refreshLayout.run {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.red_1))
            setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireContext(), R.color.black))

            setOnRefreshListener {
                // Same descriptor as retry.
                (floatLiveViewModel.selectedChannel?.descriptor ?: (floatPlayerViewModel.getMedia() as? PlayerMedia.LiveMedia)?.descriptor)?.let { floatLiveViewModel.loadChannels(it) }
            }
        }

        // Applies the initial header and FAB state from the current back-handling flag.
        onVisibilityChanged(isBackHandled())

        listenToViewModel()
        listenToCurrentFloatMedia()
    }

    private fun listenToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // All three collectors stop when the view drops below STARTED and restart on each
            // return, resuming from the flows' current values.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectChannelsState()
                collectLiveState()
                collectBannerAdsState()
            }
        }
    }

    /**
     * An extension on the repeatOnLifecycle scope, so this child coroutine is cancelled together
     * with its siblings.
     */
    private fun CoroutineScope.collectChannelsState() {
        launch {
            // collectLatest cancels the handling of an older state when a new one arrives,
            // including a success handler suspended in awaitLoad or awaitViewLayout.
            floatLiveViewModel.channelState.collectLatest { state ->
                when (state.viewStatus) {
                    ViewStatus.IDLE -> Unit
                    ViewStatus.LOADING -> {
                        binding!!.progressBar.isVisible = state.isLoading
                    }
                    ViewStatus.FAILED -> {
                        binding!!.footer.container.show()
                        // A failed channel load empties the strip and shows the footer, whose
                        // retry button reloads by descriptor.
                        channelsAdapter.submitList(null)
                        binding!!.subtitleView.hide()
                        binding!!.titleView.hide()
                        binding!!.refreshLayout.isRefreshing = false
                        binding!!.progressBar.hide()
                    }
                    ViewStatus.SUCCESS -> handelSuccessChannelState(state)
                    else -> Unit
                }
            }
        }
    }

    private fun CoroutineScope.collectLiveState() {
        launch {
            floatLiveViewModel.epgState.collectLatest { state ->
                when (state.viewStatus) {
                    ViewStatus.IDLE -> Unit
                    ViewStatus.LOADING -> {
                        // The EPG loading state drives the pull-to-refresh spinner and does not
                        // use the progress bar.
                        binding!!.refreshLayout.isRefreshing = true
                    }
                    ViewStatus.FAILED -> {
                        episodesAdapter.submitList(null)
                        binding!!.footer.container.show()
                        binding!!.subtitleView.hide()
                        binding!!.titleView.hide()
                        // This passes false, but a controller that has already loaded still keeps
                        // the banner visible.
                        updateBannerVisibility(false)
                        binding!!.refreshLayout.isRefreshing = false
                    }
                    ViewStatus.SUCCESS -> handelSuccessCollectLiveState(state)
                    else -> Unit
                }
            }
        }
    }

    private fun CoroutineScope.collectBannerAdsState() {
        launch {
            // Uses plain collect, so each state is handled fully; each success replaces bannerAds
            // with a newly built controller.
            floatLiveViewModel.bannerAdsState.collect { state ->
                when (state.viewStatus) {
                    ViewStatus.IDLE, ViewStatus.LOADING -> Unit
                    ViewStatus.FAILED -> binding!!.banner.hide()
                    ViewStatus.SUCCESS -> {
                        bannerAds = BannerAdsBuilder().apply {
                            activity = this@FloatLiveFragment.activity
                            adsView = this@FloatLiveFragment.binding!!.banner
                            data = state.adsInfo
                            // Binds the banner to the view's lifecycle owner, not the fragment's.
                            lifecycleOwner = this@FloatLiveFragment.viewLifecycleOwner
                            actionCallback = LiveAdsImpressionAction(this@FloatLiveFragment)
                            onLinkClick = { url -> this@FloatLiveFragment.openUrl(url) }
                        }.build()
                        bannerAds?.bindBanner()
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun listenToCurrentFloatMedia() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Reacts only when currentFloatMedia changes, not when other fields of the UI state
            // do.
            floatPlayerViewModel.uiStateFlow
                .distinctUntilChangedBy { it.currentFloatMedia }
                .collectLatest { uiState ->
                    if (uiState.uiState == FloatPlayerUiState.Success) {
                        // Non-live media is ignored.
                        val media = uiState.currentFloatMedia as? PlayerMedia.LiveMedia ?: return@collectLatest
                        val nextDescriptor = media.descriptor
                        // With no channels loaded yet, the descriptor starts a load. Otherwise the
                        // media's Channel is selected directly, or the channels are reloaded if
                        // the media carries none. Example: on the first open the map is empty, so
                        // loadChannels runs; a later switch to media with a Channel only calls
                        // selectNewChannel.
                        if (floatLiveViewModel.channelState.value.channels.isEmpty()) {
                            floatLiveViewModel.loadChannels(nextDescriptor)
                            trackAction(nextDescriptor)
                        } else {
                            val channel = media.channel
                            if (channel != null) {
                                floatLiveViewModel.selectNewChannel(channel)
                                trackAction(channel.descriptor)
                            } else {
                                floatLiveViewModel.loadChannels(nextDescriptor)
                                trackAction(nextDescriptor)
                            }
                        }

                        // Sends an extra screen-view event for this one descriptor value.
                        if (nextDescriptor == "pooya") {
                            analytics.trackEvent("pooya_live_screenview")
                        }
                    }
                }
        }
    }

    override fun onDestroyView() {
        // The picker is detached before super, and the adapters and scroll listener are released
        // while binding is still set; binding becomes null last.
        datePicker?.run {
            listener = null
            dialog?.let {
                it.dismiss()
                dialog = null
            }
        }
        datePicker = null
        super.onDestroyView()
        binding!!.list.adapter = null
        binding!!.secondaryList.adapter = null
        channelsAdapter.submitList(null)
        episodesAdapter.submitList(null)
        scrollListener?.run(binding!!.secondaryList::removeOnScrollListener)
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy rather than onDestroyView, because the lazily built episodes
        // adapter, which lives across views, holds this listener.
        liveContentListener = null
    }

    override fun onPause() {
        super.onPause()
        // Removes the banner's ads callback while paused.
        binding!!.banner.adsCallback = null
    }

    private fun navigateToArchive(eventId: Long?) {
        // Without a selected channel there is nothing to navigate to.
        val currentChannel = floatLiveViewModel.selectedChannel ?: return
        // The player is shrunk to mini mode before navigating, so it no longer covers the archive
        // screen.
        floatPlayerViewModel.onModeChange(FloatPlayerMode.Mini(true))
        findNavController().navigate(
            R.id.navigation_archive,
            bundleOf(
                "navigationModel" to ChannelArchiveNavigationModel(
                    currentChannel.descriptor,
                    null,
                    eventId,
                    currentChannel.name
                )
            )
        )
    }

    private var liveContentListener: EpisodeActions? = object : EpisodeActions {
        override fun onIdSelected(id: Long?) {
            navigateToArchive(id)
            analytics.trackEvent("view_more")
        }

        override fun scrollToPosition(position: Int) {
            // Waits for the list's layout, then smooth-scrolls only forward from the first visible
            // row. For example, with row 3 first visible, a request for 5 scrolls and a request
            // for 2 does nothing.
            viewLifecycleOwner.lifecycleScope.launch {
                binding!!.secondaryList.run {
                    awaitViewLayout()

                    val manager = layoutManager as FixedForAppBarLinearLayoutManager
                    if (position >= manager.findFirstVisibleItemPosition()) {
                        // Uses the RecyclerView's own context for the scroller.
                        val smoothScroller = NoSnapSmoothScroller(context!!)
                        smoothScroller.targetPosition = position
                        layoutManager?.startSmoothScroll(smoothScroller)
                    }
                }
            }
        }

        override fun onRetry(descriptor: Int) {
            // Takes an Int descriptor and toggles the expanded state of that EPG entry in the view
            // model.
            floatLiveViewModel.expandOrCollapseEpgByDescriptor(descriptor)
        }

        override fun onBack() {
            floatPlayerViewModel.onModeChange(FloatPlayerMode.Mini(true))
            // Opens the tag list with a fixed tag id and the selected-content title, after
            // shrinking the player.
            findNavController().navigate(
                R.id.navigation_episode_tag,
                bundleOf(
                    "tagId" to "0x1b1e915",
                    "title" to getString(R.string.jalvatecSelected)
                )
            )
            analytics.trackRowClick(getString(R.string.jalvatecSelected), null, null)
        }

        override fun onSearch(
            clipId: String?,
            descriptor: String?,
            rowPosition: Int,
            clip: Boolean?
        ) {
            // A null clip id opens nothing and tracks nothing.
            clipId ?: return
            val generatedUrl = DeepLinkUtils.buildRouteString(clip, clipId)
            openUrl(generatedUrl)
            analytics.trackSameTagCardClick(
                clipId,
                descriptor,
                rowPosition,
                clip
            )
        }

        override fun onEpisodeAction(episode: Episode, index: Int) {
            // Clips open as a deep link. Other episodes show the archive in the float player at
            // the current time, but only when a channel is selected and the episode has an id.
            if (episode.isClip == true) {
                val url = DeepLinkUtils.buildRouteString(episode.isClip, episode.episodeId)
                openUrl(url)
            } else {
                floatLiveViewModel.selectedChannel?.also { channel ->
                    episode.episodeId?.also { eventId ->
                        floatPlayerViewModel.showArchive(
                            Date().time,
                            eventId,
                            channel.descriptor,
                            channel.name,
                            floatPlayerViewModel.userPath
                        )
                    }
                }
            }

            // The click is tracked in both branches whenever an episode id exists.
            episode.episodeId?.also {
                analytics.trackArchiveCardClick(index, it, episode.title)
            }
        }
    }

    private suspend fun handelSuccessChannelState(channelState: ChannelViewState) {
        binding!!.progressBar.hide()
        // Loads the allChannelsKey entry of the channel map, and scrolls only after awaitLoad
        // returns, so the selected index refers to the submitted list.
        channelsAdapter.awaitLoad(channelState.channels[FloatLiveViewModel.allChannelsKey])
        scrollToSelectedLinearChannel()
    }

    private suspend fun handelSuccessCollectLiveState(liveState: LiveViewState) {
        binding!!.subtitleView.show()
        binding!!.titleView.show()
        binding!!.footer.container.hide()
        updateBannerVisibility(true)
        val channelName = floatLiveViewModel.selectedChannel?.name
        // With no selected channel, the title is formatted with an empty name.
        binding!!.titleView.text = getString(R.string.channel_archive_today, channelName.orEmpty())
        episodesAdapter.awaitLoad(liveState.liveContent)
        val layoutManager = binding!!.secondaryList.layoutManager as FixedForAppBarLinearLayoutManager
        // If the first row was fully visible before the update, the list is pinned back to the
        // top, so new items do not push it down.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            binding!!.secondaryList.scrollToPosition(0)
        }
        binding!!.refreshLayout.isRefreshing = false
    }

    private fun updateBannerVisibility(isVisible: Boolean) {
        val controller = bannerAds
        // With a controller its loaded state decides, otherwise the requested visibility does
        if (controller?.isLoaded ?: isVisible) {
            // A loaded controller shows the banner only for JALVATEC ads with adsInfo present.
            // Any other loaded case returns without touching the banner, so it keeps its current
            // visibility.
            if (controller?.adsData?.adsType == AdsType.JALVATEC &&
                floatLiveViewModel.bannerAdsState.value.adsInfo != null
            ) {
                binding!!.banner.show()
            }
            return
        }
        binding!!.banner.hide()
    }

    private suspend fun scrollToSelectedLinearChannel() {
        floatLiveViewModel.selectedChannel?.run {
            // indexOfAll is used as the strip position, and the scroll waits until the strip has
            // finished layout.
            val index = indexOfAll
            binding!!.list.awaitViewLayout()
            binding!!.list.scrollToPosition(index)
        }
    }
}
