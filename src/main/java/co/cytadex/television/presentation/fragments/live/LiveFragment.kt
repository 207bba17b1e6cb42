/*
 * Runs a live-TV screen that shows a horizontal channel strip, the selected channel's episode
 * list, a banner ad and a player placeholder kept in step with the shared LivePlayerController.
 * onCreateView looks up the views into FragmentLiveBinding, and onViewCreated wires the adapters
 * and click handlers before starting the collectors. While the view is at least STARTED, three
 * ViewModel flows (channels, live episodes, banner ads) and the controller's state flow drive list
 * contents, visibility and navigation. Each navigation away through the archive, an episode, the
 * selected tag or a calendar date first marks the player as not kept alive and stopped. binding
 * exists only from onCreateView until S, so every handler that uses binding!! relies on running
 * while the view is alive.
 */
package co.cytadex.television.presentation.fragments.live

import ui.extensions.hide
import ui.extensions.show2 as show
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.s2_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import calendar.CalendarDialog
import channeladapter.ChannelsLinearAdapter
import channels.Channel
import co.cytadex.advertisement.presentation.AdvertisementBannerView
import co.cytadex.base.BackPressedCallback
import co.cytadex.base.BaseFragment
import co.cytadex.base.ROUTE
import co.cytadex.base.createDeepLink
import co.cytadex.general.analytics.CardType
import co.cytadex.general.utils.ExtendedFabScrollListener
import co.cytadex.general.utils.clickWithDebounce
import co.cytadex.navigation.model.player.TelevisionPlayerNavigationModel
import co.cytadex.navigation.model.television.ChannelArchiveNavigationModel
import co.cytadex.recyclerview.layoutmanager.FixedForAppBarLinearLayoutManager
import co.cytadex.television.presentation.fragments.live.gridchannel.LiveGridChannelFragment
import co.cytadex.television.presentation.functionality.AdsHelper
import co.cytadex.television.presentation.functionality.AdsHelperBuilder
import com.google.android.material.appbar.AppBarLayout
import databinding.FragmentLiveBinding
import episodeadapter.ChannelEpisodesAdapter
import episodelistener.ArchiveClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.data.sharemodel.ads.AdsResponse
import net.jalvatec.data.sharemodel.ads.AdsType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import playercontrol.LivePlayerController
import playermodel.LivePlayerInfo
import programs.Program
import sharedlayouts.SurveyFabBinding
import sharedlayouts.UiFailedBinding
import viewext.hide
import viewext.invisible
import viewext.show
import viewext.toast
import java.util.Date
import java.util.concurrent.TimeUnit

class LiveFragment : BaseFragment() {
    /**
     * The ViewModel is built with the fragment's argument id, or with an empty string when
     * getArgumentId returns null.
     */
    private val viewModel: LiveViewModel by viewModel { parametersOf(getArgumentId() ?: "") }
    /**
     * Replaced on each loaded banner state by renderBannerAds and read by updateBannerVisibility;
     * it stays null until the first ads arrive.
     */
    private var adsHelper: AdsHelper? = null
    /**
     * Kept so that S can detach the listener from rvEpisode before the binding is dropped.
     */
    private var fabScrollListener: ExtendedFabScrollListener? = null
    private var binding: FragmentLiveBinding? = null
    /**
     * True while the grid child fragment is shown; back press, the more button and W all branch on
     * it.
     */
    private var isGridOpen = false
    /**
     * A user tap clears autoPlay before selecting, so any LivePlayerInfo that playSelectedChannel
     * builds afterwards carries false; the page id follows the tapped channel's descriptor.
     */
    private val onClickChannel: (Channel) -> Unit = { channel ->
        viewModel.autoPlay = false
        viewModel.selectChannel(channel)
        s2_2.f(analytics, channel.name)
        updatePageId(channel.descriptor)
    }
    /**
     * Lazy, so one adapter lives as long as the fragment instance and outlasts view recreation; S
     * detaches it from the RecyclerView.
     */
    private val channelsLinearAdapter by lazy { ChannelsLinearAdapter(onClickChannel) }
    /**
     * Receives whatever archiveListener holds at first access, which happens in onViewCreated.
     */
    private val allChannelEpisodesAdapter: ChannelEpisodesAdapter by lazy { ChannelEpisodesAdapter(archiveListener) }
    /**
     * Handles the episode list callbacks; each path that leaves the screen first updates the
     * controller with isKeptAlive false, so S later takes its teardown branch.
     */
    private var archiveListener: ArchiveClickListener? = object : ArchiveClickListener {
        override fun onEpisodeClick(id: String?) {
            // A null id is ignored, with no navigation and nothing logged.
            if (id == null) return
            LivePlayerController.update(isKeptAlive = false, isStopped = true)
            openLink(createDeepLink(ROUTE.ROUTE_EPISODE.value, id, false).toString())
            s2_2.e(analytics, CardType.EPISODE, id)
        }

        override fun onViewMoreClick(startDate: Long?) {
            LivePlayerController.update(isKeptAlive = false, isStopped = true)
            navigateToChannelArchive(null, startDate)
            analytics.logEvent("view_more")
        }

        override fun onScrollToPosition(position: Int) {
            // Posting defers the scroll until after pending layout, so the position applies to the
            // list that is currently shown.
            val rvEpisode = binding!!.rvEpisode
            rvEpisode.post { rvEpisode.scrollToPosition(position) }
        }

        override fun onToggleEpg(position: Int) {
            // The ViewModel owns expand and collapse state; the adapter only reports a position.
            viewModel.expandOrCollapseEpgByDescriptor(position)
        }

        override fun onProgramClick(program: Program) {
            LivePlayerController.update(isKeptAlive = false, isStopped = true)
            val descriptor = program.descriptor
            // The program's descriptor is handed to the archive as its program, with no start
            // date.
            navigateToChannelArchive(descriptor, null)
            s2_2.e(analytics, CardType.EPISODE, descriptor)
        }

        override fun onSelectedClick() {
            LivePlayerController.update(isKeptAlive = false, isStopped = true)
            // Opens the tag screen with a fixed tagId and the localized selected title, and logs
            // that same title.
            postNavigate(
                R.id.LiveFragment,
                R.id.action_anyFragment_to_wellaLioFragment,
                bundleOf(
                    Pair("tagId", "0x1b1e915"),
                    Pair("title", getString(R.string.jalvatecSelected))
                )
            )
            s2_2.q(analytics, getString(R.string.jalvatecSelected))
        }
    }

    /**
     * Adds a new LiveGridChannelFragment to containerfragemtn; because the commit is synchronous,
     * the onCloseRequest set afterwards lands on an attached fragment and routes back to
     * closeGridChannelFragment.
     */
    private fun openGridChannelFragment() {
        childFragmentManager.beginTransaction().apply {
            // slide_up plays on enter and slide_down on exit; pop animations are disabled.
            setCustomAnimations(
                R.anim.slide_up,
                R.anim.slide_down,
                0,
                0
            )
            val liveGridChannelFragment = LiveGridChannelFragment()
            add(
                R.id.containerfragemtn,
                liveGridChannelFragment,
                null
            )
            // Commits immediately and does not throw if the state has already been saved.
            commitNowAllowingStateLoss()
            liveGridChannelFragment.onCloseRequest = { closeGridChannelFragment() }
        }
        // The only caller opens the grid while the flag is false, so this flip sets it to true.
        isGridOpen = !isGridOpen
        analytics.logEvent("all_channels")
    }

    /**
     * Removes whatever occupies the container; when it is empty, no transaction is committed and
     * only the flag is reset.
     */
    fun closeGridChannelFragment() {
        childFragmentManager.beginTransaction()
            .apply {
                setCustomAnimations(
                    R.anim.slide_down,
                    R.anim.slide_up,
                    0,
                    0
                )
                val liveGridChannelFragment = childFragmentManager.findFragmentById(R.id.containerfragemtn)
                if (liveGridChannelFragment != null) {
                    val selectedChannel = viewModel.getSelectedChannel()
                    // Scrolls the strip back to the selected channel after layout, so a choice
                    // made in the grid is visible once the grid closes.
                    if (selectedChannel != null) binding!!.rvChannels.post {
                        binding?.rvChannels?.scrollToPosition(selectedChannel.position)
                    }
                    remove(liveGridChannelFragment)
                    commitNowAllowingStateLoss()
                }
            }
        // Cleared even when no fragment was found, so the back press falls through to
        // navigateBack.
        isGridOpen = false
    }

    /**
     * Does nothing without a selected channel. Callers fill the two optional fields:
     * onViewMoreClick passes (null, startDate), onProgramClick passes (descriptor, null) and the
     * calendar passes (null, selectedDate).
     */
    fun navigateToChannelArchive(descriptor: String?, startDate: Long?) {
        viewModel.getSelectedChannel()?.let {
            postNavigate(
                R.id.LiveFragment,
                R.id.action_liveFragment_to_channelArchiveFragment,
                bundleOf(
                    Pair(
                        "navigationModel",
                        ChannelArchiveNavigationModel(it.descriptor, descriptor, startDate, it.name)
                    )
                )
            )
        }
    }

    private fun reload() {
        // Requests the channels again; the channels collector then redraws from the resulting
        // states.
        viewModel.loadChannels(viewLifecycleOwner)
    }

    override fun onStopped() {
        binding!!.rvEpisode.l0(0)
        // Re-expands the archive app bar with animation whenever onStopped runs.
        binding!!.appbarChannelArchive.setExpanded(true, true)
    }

    /**
     * Returns early when nothing is selected or the controller already holds this descriptor, so
     * repeated loaded states and X do not restart the stream. Otherwise it passes name,
     * descriptor, stream link, autoPlay and the view lifecycle owner.
     */
    fun playSelectedChannel() {
        val selectedChannel = viewModel.getSelectedChannel() ?: return
        if (LivePlayerController.currentState().channel?.descriptor == selectedChannel.descriptor) return
        LivePlayerController.update(
            LivePlayerInfo(
                selectedChannel.name,
                selectedChannel.descriptor,
                selectedChannel.streamLink,
                viewModel.autoPlay,
                viewLifecycleOwner
            ),
            true
        )
    }

    /**
     * The three collectors are children of the repeatOnLifecycle block: they are cancelled when
     * the view drops below STARTED and relaunched on return.
     */
    private fun listenToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectChannelsState()
                collectLiveState()
                collectBannerAdsState()
            }
        }
    }

    /**
     * Status 1 shows the progress bar according to isLoading. Status 2 clears the strip and shows
     * the failure layout. Status 3 starts playback, then shows the list for
     * viewModel.selectedCategory.
     */
    private fun CoroutineScope.collectChannelsState() = launch {
        viewModel.channelsState.collect { state ->
            // 1: loading, 2: failed, 3: loaded
            when (state.status.ordinal) {
                1 -> {
                    binding!!.pbMainLive.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                }

                2 -> {
                    binding!!.layoutUiFailed.root.show()
                    channelsLinearAdapter.submitList(null)
                    binding!!.txtChooseDate.hide()
                    binding!!.liveChannelsMore.invisible()
                    binding!!.txtChannelArchive.hide()
                    // Ends any swipe-refresh spinner that a reload started.
                    binding!!.swipeRefreshLive.isRefreshing = false
                    binding!!.pbMainLive.hide()
                }

                3 -> {
                    // Runs before the list is submitted, so it depends only on the ViewModel's
                    // selection, not on the adapter contents.
                    playSelectedChannel()
                    // Captured before submitting, so only the first fill scrolls to the selection;
                    // later updates keep the user's scroll position.
                    val wasEmpty = channelsLinearAdapter.itemCount == 0
                    // The commit callback runs after the diff is applied, so the selection's
                    // position is valid in the new list.
                    channelsLinearAdapter.submitList(state.channels[viewModel.selectedCategory]) {
                        if (wasEmpty) viewModel.getSelectedChannel()?.let {
                            binding?.rvChannels?.scrollToPosition(it.position)
                        }
                    }
                    binding!!.pbMainLive.hide()
                    binding!!.liveChannelsMore.show()
                }
            }
        }
    }

    /**
     * Status 1 shows the swipe spinner; status 2 clears the episodes and shows the failure layout;
     * status 3 shows the headers, the banner and the episodes.
     */
    private fun CoroutineScope.collectLiveState() = launch {
        viewModel.liveState.collect { state ->
            // 1: loading, 2: failed, 3: loaded
            when (state.status.ordinal) {
                1 -> {
                    binding!!.swipeRefreshLive.isRefreshing = true
                }

                2 -> {
                    allChannelEpisodesAdapter.submitList(null)
                    binding!!.layoutUiFailed.root.show()
                    binding!!.txtChooseDate.hide()
                    binding!!.txtChannelArchive.hide()
                    // Passes false, but a loaded ads helper overrides this, so the banner is
                    // hidden here only when no helper exists or it is not loaded.
                    updateBannerVisibility(false)
                    binding!!.swipeRefreshLive.isRefreshing = false
                }

                3 -> {
                    binding!!.txtChooseDate.show()
                    binding!!.txtChannelArchive.show()
                    binding!!.layoutUiFailed.root.hide()
                    updateBannerVisibility(true)
                    binding!!.swipeRefreshLive.isRefreshing = false
                    // Scrolls to the top after each new episode list is committed, so a channel
                    // change starts at the first episode.
                    allChannelEpisodesAdapter.submitList(state.episodes) {
                        binding?.rvEpisode?.scrollToPosition(0)
                    }
                    // Uses an empty name when no channel is selected.
                    binding!!.txtChannelArchive.text = resources.getString(
                        R.string.channel_archive_today,
                        viewModel.getSelectedChannel()?.name ?: ""
                    )
                }
            }
        }
    }

    /**
     * Status 1 has no branch, so the banner keeps its current visibility while ads are loading.
     */
    private fun CoroutineScope.collectBannerAdsState() = launch {
        viewModel.bannerAdsState.collect { state ->
            // 2: failed, 3: loaded
            when (state.status.ordinal) {
                2 -> binding!!.advertisementView.hide()
                3 -> renderBannerAds(state.ads)
            }
        }
    }

    /**
     * Builds a new AdsHelper for each loaded state and replaces the stored one. The click callback
     * returns false for an empty URL and true after opening a non-empty one, and impressions are
     * reported to the ViewModel by URL.
     */
    private fun renderBannerAds(ads: AdsResponse?) {
        val builder = AdsHelperBuilder()
        builder.activity = activity
        builder.bannerView = binding!!.advertisementView
        builder.adsResponse = ads
        builder.lifecycleOwner = viewLifecycleOwner
        builder.onImpression = { url: String -> viewModel.sendAdsBannerImpression(url) }
        builder.onClick = { url: String ->
            if (url.isEmpty()) {
                false
            } else {
                openLink(url)
                true
            }
        }
        val helper = builder.build()
        adsHelper = helper
        helper.show()
    }

    private fun showCalendar() {
        CalendarDialog(requireContext()).show(null) { selectedDate: Long ->
            if (selectedDate > Date().time) {
                requireContext().toast(getString(R.string.wrong_selected_date))
            } else {
                LivePlayerController.update(isKeptAlive = false, isStopped = true)
                navigateToChannelArchive(null, selectedDate)
                // toDays truncates, so a date 36 hours back logs "1" and one 10 hours back logs
                // "0".
                val days = TimeUnit.MILLISECONDS.toDays(Date().time - selectedDate).toInt()
                analytics.logEvent("choose_date", Pair("archive_date", days.toString()))
            }
        }
    }

    override fun P(bundle: Bundle?) {
        super.P(bundle)
        // The callback is registered with this fragment as its lifecycle owner, so it stops being
        // called once the fragment is destroyed; while the grid is open, back closes only the
        // grid.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedCallback {
            if (isGridOpen)
                closeGridChannelFragment()
            else
                navigateBack()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached; the container only supplies layout params.
        val view = inflater.inflate(R.layout.fragment_live, container, false)
        // Each required view is looked up in turn; the first missing one is reported by its id.
        var missingId = R.id.advertisementView
        // Each failed lookup leaves the block with missingId naming that view. On success, return
        // root exits onCreateView directly, so the throw below runs only for a missing view. Some
        // lookups only check that the view is present.
        run bind@{
            val advertisementView =
                ViewBindings.findChildViewById<AdvertisementBannerView>(view, missingId) ?: return@bind
            missingId = R.id.appbar_channel_archive
            val appbarChannelArchive = ViewBindings.findChildViewById<AppBarLayout>(view, missingId) ?: return@bind
            missingId = R.id.channels_row_layout
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = R.id.containerfragemtn
            ViewBindings.findChildViewById<CoordinatorLayout>(view, missingId) ?: return@bind
            missingId = R.id.layout_btn_fab_live
            val layoutBtnFabLive = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            val surveyFabBinding = SurveyFabBinding.bind(layoutBtnFabLive)
            missingId = R.id.layout_ui_failed
            val layoutUiFailed = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            val uiFailedBinding = UiFailedBinding.bind(layoutUiFailed)
            missingId = R.id.live_channels_information_view
            ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bind
            missingId = R.id.live_channels_more
            val liveChannelsMore = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@bind
            // The layout root must be a FrameLayout, or this cast throws.
            val root = view as FrameLayout
            missingId = R.id.live_player_placeholder
            val livePlayerPlaceholder = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.pb_main_live
            val pbMainLive = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@bind
            missingId = R.id.rv_channels
            val rvChannels = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
            missingId = R.id.rv_episode
            val rvEpisode = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
            missingId = R.id.swipe_refresh_live
            val swipeRefreshLive = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId) ?: return@bind
            missingId = R.id.txt_channel_archive
            val txtChannelArchive = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.txt_choose_date
            val txtChooseDate = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            binding = FragmentLiveBinding(
                root,
                advertisementView,
                appbarChannelArchive,
                surveyFabBinding,
                uiFailedBinding,
                liveChannelsMore,
                livePlayerPlaceholder,
                pbMainLive,
                rvChannels,
                rvEpisode,
                swipeRefreshLive,
                txtChannelArchive,
                txtChooseDate
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun R() {
        super.R()
        // Drops the fragment's reference to the listener when R runs.
        archiveListener = null
    }

    override fun S() {
        super.S()
        // autoPlay is set back to true unless the player is full screen at view teardown.
        if (!LivePlayerController.currentState().isFullScreen) viewModel.autoPlay = true
        // The adapters outlive the view, so they are detached to drop their hold on the destroyed
        // RecyclerViews.
        binding!!.rvChannels.adapter = null
        binding!!.rvEpisode.adapter = null
        // Removed before the binding is cleared, while rvEpisode is still reachable.
        fabScrollListener?.let { binding!!.rvEpisode.removeOnScrollListener(it) }
        binding = null
        // When no path has kept the player alive, the controller gets a final update with null in
        // place of player info.
        if (!LivePlayerController.currentState().isKeptAlive) LivePlayerController.update(
            null,
            false,
            false,
            false,
            true
        )
    }

    override fun W() {
        super.W()

        // Closes the grid in W so that it is not left open.
        if (isGridOpen) {
            closeGridChannelFragment()
        }

        // Clears the ad view's listener when W runs.
        binding!!.advertisementView.listener = null
    }

    override fun X() {
        super.X()
        // Starts the selected channel when X runs; playSelectedChannel skips it if that channel is
        // already loaded.
        playSelectedChannel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before calling super. It falls back to "tv1" when there is no selection or the
        // descriptor is empty.
        pageId = (viewModel.getSelectedChannel()?.descriptor ?: "").ifEmpty { "tv1" }
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // Channels linear adapter
            channelsLinearAdapter.let {
                rvChannels.apply {
                    adapter = it
                    setHasFixedSize(true)
                    // Without an item animator, strip updates apply without change animations.
                    itemAnimator = null
                }
            }

            // All channel episodes
            rvEpisode.apply {
                layoutManager = FixedForAppBarLinearLayoutManager(requireContext())
                adapter = allChannelEpisodesAdapter
            }
            liveChannelsMore.setOnClickListener {
                if (isGridOpen) closeGridChannelFragment() else openGridChannelFragment()
            }

            // Debounced, so rapid taps do not stack calendar dialogs.
            txtChooseDate.clickWithDebounce { showCalendar() }

            // Retry and pull-to-refresh both go through reload.
            layoutUiFailed.retryButton.setOnClickListener { reload() }

            swipeRefreshLive.apply {
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.red_1))
                setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireContext(), R.color.black))
                setOnRefreshListener { reload() }
            }
        }

        // Adds the survey FAB scroll listener to rvEpisode, which S later removes.
        setupSurvey(shouldShowSurvey())
        listenToViewModel()
        // player state shared with the live player
        listenToPlayerState()
    }

    /**
     * Launched in the fragment's scope but repeated on the view lifecycle. A closed full screen
     * clears autoPlay, waits 100 ms, then resets isFullScreen. An expand request navigates, hides
     * the placeholder, marks the player full screen and skips the placeholder logic for that
     * emission.
     */
    private fun listenToPlayerState() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LivePlayerController.state.collect { playerState ->
                    if (playerState.isFullScreenClosed) {
                        viewModel.autoPlay = false
                        delay(100L)
                        LivePlayerController.update(isFullScreen = false)
                    }
                    if (playerState.isExpandRequested) {
                        val selectedChannel = viewModel.getSelectedChannel()
                        if (selectedChannel != null) {
                            viewModel.autoPlay = false
                            // Navigation happens only once channels have loaded; the placeholder
                            // and controller updates below run either way.
                            if (!viewModel.channelsState.value.channels.isEmpty()) {
                                postNavigate(
                                    R.id.LiveFragment,
                                    R.id.action_anyFragment_to_livePlayerFragment,
                                    bundleOf(
                                        Pair(
                                            "navigationModel",
                                            TelevisionPlayerNavigationModel(
                                                selectedChannel.descriptor,
                                                selectedChannel.name,
                                                null,
                                                null,
                                                null,
                                                null,
                                                null,
                                                null,
                                                null,
                                                null
                                            )
                                        )
                                    )
                                )
                            }
                        }
                        binding!!.livePlayerPlaceholder.hide()
                        LivePlayerController.update(isExpanded = false, isFullScreen = true)
                        return@collect
                    }
                    when {
                        playerState.isIdle -> binding!!.livePlayerPlaceholder.show()
                        playerState.isLoading -> binding!!.livePlayerPlaceholder.hide()
                        playerState.isPlaying -> binding!!.livePlayerPlaceholder.hide()
                        else -> binding!!.livePlayerPlaceholder.show()
                    }
                }
            }
        }
    }

    /**
     * When a helper exists, its isLoaded decides and the argument is ignored; with no helper, the
     * argument decides. A true result with no helper changes nothing. With a helper, the banner is
     * shown only if the first ad's provider is 0 and the ads state holds ads; a false result hides
     * it.
     */
    fun updateBannerVisibility(isVisible: Boolean) {
        val helper = adsHelper
        if (helper?.isLoaded ?: isVisible) {
            if (helper != null) {
                // Relies on adsResponse being non-null whenever a helper exists.
                val adsData = helper.adsResponse!!.data?.firstOrNull()
                // Only a first ad with provider 0 counts as JALVATEC and can make the view
                // visible.
                val adsType = if (adsData?.provider == 0) AdsType.JALVATEC else null
                if (adsType == AdsType.JALVATEC)
                    if (viewModel.bannerAdsState.value.ads != null)
                        binding!!.advertisementView.show()
            }
        } else binding!!.advertisementView.hide()
    }

    /**
     * Visibility follows the flag, but the scroll listener and click handler are attached either
     * way. Each call adds a new listener and overwrites fabScrollListener, so S removes only the
     * most recently stored one.
     */
    override fun setupSurvey(show: Boolean) {
        binding!!.layoutBtnFabLive.layoutSurvey.visibility = if (show) View.VISIBLE else View.GONE
        val rvEpisode = binding!!.rvEpisode
        val scrollListener = ExtendedFabScrollListener(binding!!.layoutBtnFabLive.fabSurvey)
        rvEpisode.addOnScrollListener(scrollListener)
        fabScrollListener = scrollListener
        binding!!.layoutBtnFabLive.fabSurvey.setOnClickListener { openSurvey() }
    }
}
