/*
 * Shows one editorial space page as a RecyclerView. A ConcatAdapter stacks, in order, the fixed
 * editorial components, a section title, a paged list and a paging-state footer. The
 * HomeSpaceViewModel is created for a space name taken from a deep link or the arguments.
 * onViewCreated wires the header, grid and listeners, then collects the view-model flows while the
 * view is STARTED and turns each view status into skeleton, content or failure views. Clicks go
 * through analyticsListener, which opens deep links or sheets and logs events, while the space
 * picker, filter screen and collection sheet report back through fragment result listeners that
 * reload the space or navigate.
 */
package net.jalvatec.features.home.homespace

import ui.extensions.hide
import ui.extensions.show2 as show
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.cardevent.CardEventData
import co.cytadex.channel.presentation.bottomsheet.ChannelsBottomSheet
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.general.network.NetworkMonitor
import co.cytadex.general.tools.buildProgramUrl
import co.cytadex.general.tools.isKidsSpace
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.general.utils.FabScrollListener
import co.cytadex.general.utils.OnLoadMoreScrollListener
import co.cytadex.general.utils.addOnLoadMoreListener
import co.cytadex.general.utils.attachFabScrollListener
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import com.jalvatec.kmp.analytics.thirdparty.logAdClick
import com.jalvatec.kmp.analytics.thirdparty.logBannerClick
import com.jalvatec.kmp.analytics.thirdparty.logChannelClick
import com.jalvatec.kmp.analytics.thirdparty.logConductorImpression
import com.jalvatec.kmp.analytics.thirdparty.logContentClick
import com.jalvatec.kmp.analytics.thirdparty.logEpisodeClick
import com.jalvatec.kmp.analytics.thirdparty.logSectionClick
import com.jalvatec.kmp.analytics.thirdparty.logUrlClick
import com.jalvatec.kmp.editorial.presentation.homespace.HomeSpaceViewModel
import com.jalvatec.kmp.featureflags.FeatureFlagDefaults
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import com.jalvatec.kmp.gridSpanCount
import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.enum_.ViewStatus
import app.editorial.component.Banner
import app.editorial.component.Channel as Channel2
import app.editorial.component.ConductorUiState
import app.editorial.component.EditorialEpisode
import content.LinkItem
import app.editorial.component.Program2
import app.editorial.component.VodEpisode
import databinding.FragmentSpaceHomeBinding
import dates.DateParser
import editorial.adapter.AdsCallbacks
import editorial.adapter.EditorialAdapter
import app.filter.parcel.FilterItemMapper
import app.filter.parcel.FilterItemParcelable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionBottomSheet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.paging.PagingAdapter as PagingStateAdapter
import app.paging.PagingStateUpdater
import sectiontitle.SectionTitleAdapter
import app.spacemenu.SpaceMenuUi
import spacepaging.SpacePagingAdapter
import co.cytadex.base.ROUTE
import co.cytadex.base.ViewType
import app.myvideos.model.WatchedVideos
import java.util.Date

class HomeSpaceFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access in this class
     * assumes it runs inside that window.
     */
    var binding: FragmentSpaceHomeBinding? = null
    /**
     * Saved in onPause and restored when the grid is built and again after each editorial submit,
     * so the scroll position survives leaving and returning.
     */
    private var savedLayoutState: Parcelable? = null
    /**
     * Holds the OnLoadMoreScrollListener added on a non-empty success, kept so the previous one
     * can be removed before a new one is added, and again in onDestroyView.
     */
    private var itemDecoration: OnLoadMoreScrollListener? = null
    /**
     * Passed to PagingStateUpdater with every pagination state; created in onViewCreated and set
     * to null in onDestroyView.
     */
    private var pagingStateHandler: HomeSpaceCallbacks? = null
    private var scrollListener: FabScrollListener? = null
    /**
     * Kept because removeLoadStateListener needs the same instance that was added.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    /**
     * Launched on the fragment's lifecycleScope rather than the view's, so it outlives view
     * recreation; the null check in onViewCreated stops a second network collector each time the
     * view is rebuilt.
     */
    private var networkJob: Job? = null

    // شناسه کامپوننت‌هایی که دیده شدن‌شان یک بار ثبت شده است
    private val loggedComponentIds = mutableSetOf<String>()

    /**
     * Shared click callbacks for spaceAdapter and pagingAdapter: each handler turns a click into
     * navigation and logs a matching analytics event. Set to null in onDestroyView.
     */
    private var analyticsListener: AdsCallbacks? = object : AdsCallbacks {
        override fun onAdClick(item: LinkItem) {
            val link = item.link
            openUrl(link)
            analytics.logAdClick(item.id, item.title, link)
        }

        override fun onRowClick(url: String?, eventsData: CardEventData?) {
            // A null or empty url does nothing, with no navigation and no log. When eventsData is
            // null, rowNumber.toString() yields the text "null".
            if (!url.isNullOrEmpty()) {
                openUrl(url)
                analytics.logUrlClick(
                    eventsData?.rowTitle,
                    eventsData?.rowNumber.toString(),
                    eventsData?.rowSize
                )
            }
        }

        override fun onWatchedVideoClick(it: WatchedVideos?, position: Int) {
            if (it != null) {
                // Builds a play-route URI from the content id and navigates from this destination.
                val destination = DeepLinkUtils.buildRouteUriFor(
                    route = ROUTE.ROUTE_PLAY,
                    id = it.contentId,
                )
                postNavigateUri(R.id.HomeSpaceFragment, destination)

                // The row title falls back to the view model's logicSectionTitle, then to an empty
                // string.
                analytics.logContentClick(
                    it.contentId,
                    it.title,
                    it.cardEventData?.rowTitle ?: viewModel.uiState.value.logicSectionTitle ?: "",
                    it.cardEventData?.rowNumber,
                    position,
                    it.cardEventData?.rowSize
                )
            }
        }

        override fun onConductorBannerSelected(componentId: String, conductor: ConductorUiState?) {
            // The conductor fetch runs on every selection, before the once-only check; a null
            // conductor returns here, skipping both the fetch and the log.
            viewModel.getConductorBannerByDate(componentId, conductor ?: return)

            // Set.add returns false for an id already present, so the impression is logged at most
            // once per component id for this fragment instance; the set is never cleared in this
            // class.
            if (!loggedComponentIds.add(componentId)) {
                return
            }

            val dateUnix = conductor?.spinnerSelectedTimeStamp
            analytics.logConductorImpression(dateUnix)
        }

        override fun onConductorClick(title: String?) {
            analytics.logSectionClick(title, "conductor")
        }

        override fun onDatePickerClick() {
            analytics.logEvent("open_date_picker")
        }

        override fun onBannerClick(data: Banner?, position: Int, isCollection: Boolean) {
            // Collection banners open a sheet, and other banners open their link.
            updateCollectionSheet(data)
            com.google.android.gms.internal.measurement.p4_2.trackBannerClick(analytics, data, position, isCollection)
        }

        override fun onTagsClick(tags: List<String>) {

        }

        override fun onChannelClick(data: Channel2) {
            // A null channelID opens the channel picker sheet and passes it the
            // DISMISS_AFTER_CHOOSE_CHANNEL flag. Otherwise, a channel without a descriptor neither
            // navigates nor logs.
            if (data.channelID == null) {
                ChannelsBottomSheet().apply {
                    arguments = bundleOf("DISMISS_AFTER_CHOOSE_CHANNEL" to true)
                }.show(parentFragmentManager, "TAG_BOTTOM_SHEET_CHANNEL")
                analytics.logEvent("all_channels")
            } else {
                data.descriptor?.let {
                    openUrl(
                        DeepLinkUtils.buildRouteUriFor(
                            ROUTE.ROUTE_LIVE,
                            it
                        ).toString()
                    )
                    analytics.logChannelClick(data.name.orEmpty())
                }
            }
        }

        override fun onEpisodeClick(album: EditorialEpisode?, positionAlbum: Int?) {
            // The route is built from the whole episode object, which may be null.
            val deepLink = DeepLinkUtils.buildRouteFor(album)
            openUrl(deepLink)
            analytics.logEpisodeClick(
                album?.episodeId,
                album?.title,
                positionAlbum,
                album?.isClip,
                album?.cardEventData?.rowTitle,
                album?.cardEventData?.rowNumber,
                album?.cardEventData?.rowSize
            )
        }

        override fun onMoreClick() {

        }

        override fun onCategoryClick(categoryName: String?) {

        }

        override fun onActionClick() {

        }

        override fun onItemClick(id: String?) {

        }

        override fun onMessageClick(message: String) {

        }

        override fun onSpaceClick(space: SpaceMenuUi?) {

        }

        override fun onFilterClick(
            filterJson: String?,
            filterKey: String?,
        ) {

        }

        override fun onVodEpisodeClick(it: VodEpisode?, position: Int?) {
            // A null episode or content id puts an empty id into the product route; the logged row
            // size defaults to "NORMAL".
            val deepLink =
                DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PRODUCT, it?.contentId ?: "", false)
            openUrl(deepLink.toString())
            analytics.logContentClick(
                it?.contentId,
                it?.title,
                it?.cardEventData?.rowTitle ?: viewModel.uiState.value.logicSectionTitle ?: "",
                it?.cardEventData?.rowNumber,
                position,
                it?.cardEventData?.rowSize ?: "NORMAL"
            )
        }

        override fun onProgramClick(data: Program2?) {
            openUrl(data?.programId?.let { it.buildProgramUrl() })
        }

        override fun onBannerClick(item: Banner?, position: Int) {
            updateCollectionSheet(item)
            // Unlike the three-argument overload, this one logs through logBannerClick directly.
            analytics.logBannerClick(
                item?.cardEventData?.rowNumber,
                position,
                item?.bannerId,
                item?.title,
                item?.cardEventData?.rowTitle,
                item?.cardEventData?.rowSize
            )
        }

    }

    /**
     * Pixel distance of 60dp; on a density-2.75 screen, 60 * 2.75 = 165px.
     */
    private val headerTranslationOffset by lazy { 60 * resources.displayMetrics.density }
    /**
     * The space name from the deep link wins over the SPACE_NAME_EN argument. linkSpace is split
     * on "space/" and only the second piece is kept: "a/space/movies" gives "movies", and
     * "x/space/y/space/z" gives "y/". With neither name present, parametersOf receives null.
     */
    internal val viewModel by viewModel<HomeSpaceViewModel> {

        val args = arguments?.getString("SPACE_NAME_EN")?.takeIf {
            it.isNotEmpty()
        }
        val deepLinkExtra = HomeSpaceFragmentArgs.fromBundle(requireArguments()).linkSpace
        var spaceName: String? = null
        deepLinkExtra?.let {
            val link = it.split("space/")
            if (link.size > 1) {
                spaceName = link[1]
            }
        }
        val spaceNavArgs = (spaceName ?: args)?.let {
            HomeSpaceNavArgs(it)
        }
        parametersOf(spaceNavArgs)

    }
    private val networkService by inject<NetworkMonitor>()
    /**
     * Reads the current state on every access rather than caching the value.
     */
    val spaceMenus get() = viewModel.uiState.value.spaceMenus

    private val featureFlags by inject<FeatureFlagProvider>()

    /**
     * Dispatcher for the expired-component loop in onViewCreated.
     */
    private val backgroundContext by inject<CoroutineDispatcher>(
        named(TWDispatchers.Default)
    )
    /**
     * The rowTitle lambda reads the view model's section title each time it is called, not once at
     * construction.
     */
    private val spaceAdapter by lazy {
        EditorialAdapter(
            adsCallbacks = analyticsListener,
            rowTitle = { viewModel.uiState.value.logicSectionTitle }
        )
    }
    private val titleAdapter = SectionTitleAdapter(0)
    val pagingAdapter by lazy { SpacePagingAdapter(analyticsListener) }
    /**
     * The lazy block reads retryPaging only on first access, by which time the property below has
     * been initialised during construction.
     */
    private val pagingStateAdapter by lazy { PagingStateAdapter(retryPaging) }
    private val retryPaging = { pagingAdapter.retry() }
    /**
     * Adapter order fixes row order: editorial components, then the title, the paged items, and
     * the load-state footer last.
     */
    val concatAdapter by lazy {
        ConcatAdapter(spaceAdapter, titleAdapter, pagingAdapter, pagingStateAdapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSpaceHomeBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Screen name and page name are set from the current state before super.onViewCreated
        // runs.
        analytics.setScreenName(viewModel.uiState.value.spaceName)
        setPageName(viewModel.uiState.value.spaceName, "normal")
        super.onViewCreated(view, savedInstanceState)

        // The FAB starts shown or hidden according to isBackHandlerActive().
        onVisibilityChanged(isBackHandlerActive())
        binding!!.apply {
            // Slides the header up by headerTranslationOffset while fading it to full alpha; both
            // animations run for 400 ms and are played together.
            val animator = ObjectAnimator.ofFloat(secondaryHeader, "translationY", -headerTranslationOffset.toFloat()).apply {
                duration = 400
            }
            val alphaAnimator = ObjectAnimator.ofFloat(secondaryHeader, "alpha", 1f).apply {
                duration = 400
            }
            AnimatorSet().apply {
                play(alphaAnimator).with(animator)
                start()
            }
            swipeRefreshSpace.setOnRefreshListener(HomeSpaceRefreshListener(this@HomeSpaceFragment))
            secondaryHeader.setOnClickTitle {
                // The chosen space comes back through the RESULT_CLICK_SPACE listener registered
                // below.
                SelectSpaceBottomSheet().apply {
                    arguments = bundleOf(
                        THEME_TAG to DialogBottomSheetTheme.BLACK.ordinal
                    )
                }.show(parentFragmentManager, FRAGMENT_TAG_SELECT_SPACE)
            }
            secondaryHeader.setOnClickFilter {
                // A null filterList puts a null navigationModel into the bundle.
                val navigationModel = viewModel.uiState.value.filterList?.let {
                    FilterItemMapper.toFilterItems(it)
                }
                postNavigate(
                    R.id.HomeSpaceFragment,
                    R.id.action_homeSpaceFragment_to_vodByFilterFragment,
                    bundleOf(
                        "navigationModel" to navigationModel
                    )
                )
            }
            // A page of the space's menu opens as a space page (its English name and its title).
            secondaryHeader.setOnClickMenu { chooseSpaceMenu ->
                analytics.trackEvent("space_change", Pair("space_title", chooseSpaceMenu.nameFa))
                analytics.setScreenName(chooseSpaceMenu.nameEn)
                postNavigate(
                    R.id.HomeSpaceFragment,
                    R.id.action_homeSpaceFragment_to_space_page_fragment,
                    bundleOf("SPACE_NAME_EN" to chooseSpaceMenu.nameEn, "SPACE_NAME_FA" to chooseSpaceMenu.nameFa)
                )
            }
            // Retry reloads the whole space.
            layoutUiFailed.btnRetry.setOnClickListener { viewModel.getSpace() }
            setHeaderLoading(viewModel.uiState.value.isLoading)
            recyclerSpaceHome.apply {
                requireContext()
                // Uses gridSpanCount() columns, and HomeSpaceSpanSizeLookup decides how many
                // columns each position takes.
                layoutManager = RTLGridLayoutManager(gridSpanCount()).apply {
                    rtlEnabled = true
                }
                (layoutManager as GridLayoutManager).spanSizeLookup =
                    HomeSpaceSpanSizeLookup(this@HomeSpaceFragment)
                // Restored before the adapter is set; savedLayoutState is null until the first
                // onPause.
                layoutManager?.onRestoreInstanceState(savedLayoutState)
                adapter = concatAdapter
                // With no item animator, the full reset and resubmit on every SUCCESS state
                // redraws without change animations.
                itemAnimator = null
            }

            // Each CombinedLoadStates from pagingAdapter goes to setPaginationState, and
            // paginationStateFlow then drives the footer through the first collector below.
            val loadStateListener = LoadStateListenerFactory {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.setPaginationState(it)
                }
            }
            this@HomeSpaceFragment.loadStateListener = loadStateListener
            pagingAdapter.addLoadStateListener(loadStateListener)

            pagingStateHandler = HomeSpaceCallbacks(this@HomeSpaceFragment)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // All four children are cancelled when the view stops and relaunched on each start,
            // which re-collects the flows and restarts the timer.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                //paginationState flow
                launch {
                    viewModel.paginationStateFlow.collect { state ->
                        PagingStateUpdater.applyPagingState(
                            pagingStateAdapter, state, pagingStateHandler
                        )
                    }
                }
                // space state flow
                launch {
                    viewModel.uiStateFlow.collect {
                        // SUCCESS replaces everything: resetItems and then submitItems. Its
                        // callback restores the saved scroll and hides the skeleton once the items
                        // are in.
                        when (it.viewStatus) {
                            ViewStatus.SUCCESS -> {
                                binding!!.layoutUiFailed.root.hide()
                                val title = it.spaceTitle
                                val newSections = it.components
                                binding!!.secondaryHeader.setTitle(title.orEmpty())
                                it.pages?.let { it1 -> binding!!.secondaryHeader.setMenu(it1) }

                                spaceAdapter.resetItems()
                                spaceAdapter.submitItems(newSections) {
                                    binding?.recyclerSpaceHome?.layoutManager
                                        ?.onRestoreInstanceState(savedLayoutState)
                                    binding?.imgProgressSkeleton?.hide()
                                }
                                setHeaderLoading(it.isLoading)
                                // The old load-more listener is removed first, so only one stays
                                // attached. It calls checkUpdateContent with 3 passed to
                                // addOnLoadMoreListener.
                                if (!newSections.isNullOrEmpty()) {
                                    itemDecoration?.let { binding!!.recyclerSpaceHome.removeOnScrollListener(it) }
                                    itemDecoration = binding!!.recyclerSpaceHome.addOnLoadMoreListener(3) {
                                        viewModel.checkUpdateContent()
                                    }
                                }
                                binding!!.secondaryHeader.show()
                            }

                            // LOADING shows the skeleton and hides both the failure layout and the
                            // header.
                            ViewStatus.LOADING -> {
                                binding!!.imgProgressSkeleton.show()
                                binding!!.layoutUiFailed.root.hide()
                                binding!!.secondaryHeader.hide()

                            }

                            // FAILED hides the header, but DESTROYED below shows the failure view
                            // and leaves the header as it is.
                            ViewStatus.FAILED -> {
                                handleFailureView()
                                binding!!.secondaryHeader.hide()
                            }

                            ViewStatus.CREATED -> {}
                            ViewStatus.DESTROYED -> {
                                handleFailureView()
                            }
                            else -> {}
                        }

                    }
                }
                // removes components whose time is over, every 20 seconds
                launch(backgroundContext) {
                    // Runs until the STARTED block is cancelled; delay is cancellable, so stopping
                    // ends the loop. Expiry is checked every 20 s on the background dispatcher.
                    while (true) {
                        delay(20000L)
                        viewModel.filterExpiredComponent()
                    }
                }
                // pagingData flow
                launch {
                    // collectLatest cancels the previous submitData when a newer PagingData
                    // arrives.
                    viewModel.pagingDataFlow.collectLatest {
                        pagingAdapter.submitData(it)
                    }
                }
            }
        }

        // Scoped to the view lifecycle and also cleared explicitly in onDestroyView.
        parentFragmentManager.setFragmentResultListener(
            "RESULT_CLICK_SPACE", viewLifecycleOwner
        ) { requestKey, bundle ->
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("ARG_SELECTED_SPACE", SpaceMenuUi::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("ARG_SELECTED_SPACE")
                        as? SpaceMenuUi
            } as? SpaceMenuUi
            // Null picks and picks of the current space are ignored. The order is: no spaceID
            // opens the home route, a kids space opens a kids screen, and any other space reloads
            // here.
            if (parcelable?.nameEn != viewModel.uiState.value.spaceNameEn && parcelable != null) {
                val nameFa = parcelable.nameFa
                val nameEn = parcelable.nameEn
                analytics.setScreenName(nameEn)
                if (parcelable.spaceID == null) {
                    openUrl(
                        DeepLinkUtils.buildRouteUriFor(
                            ROUTE.ROUTE_HOME,
                            null
                        ).toString()
                    )
                    return@setFragmentResultListener
                }
                // kidsDesignFlag chooses between the two kids destinations; both receive
                // SPACE_NAME_EN.
                if (requireContext().isKidsSpace(nameFa)) {
                    val kidsDesignFlag =
                        featureFlags.getFeatureValue(FeatureFlagDefaults.kidsDesignFlag)
                    if (kidsDesignFlag) {
                        postNavigate(
                            R.id.HomeSpaceFragment,
                            R.id.action_homeSpaceFragment_to_kidsSpaceFragment,
                            bundleOf(
                                "SPACE_NAME_EN" to nameEn
                            ))
                        return@setFragmentResultListener
                    }
                    postNavigate(
                        R.id.HomeSpaceFragment,
                        R.id.action_homeSpaceFragment_to_kidsFragment,
                        bundleOf(
                            "SPACE_NAME_EN" to nameEn
                        ))
                    return@setFragmentResultListener
                }
                // In-place switch: clear and redraw the header menu, then show the new title at
                // once.
                val header = binding!!.secondaryHeader
                header.menuItems = ArrayList()
                header.invalidate()
                binding!!.secondaryHeader.setTitle(nameFa)
                // The name must be set before getSpace so that the load fetches the new space;
                // clearItems then drops the old components.
                viewModel.setSpaceName(nameEn)
                viewModel.getSpace()
                trackAction(nameEn)
                spaceAdapter.clearItems()
            }
        }

        // Every network state emission retries getSpace, but only while the view status is FAILED.
        if (networkJob == null) networkJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                networkService.networkStates.collect {
                    if (viewModel.uiState.value.viewStatus == ViewStatus.FAILED) {
                        viewModel.getSpace()
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Matches the fragment-scoped network collector, which lives until onDestroy.
        networkService.unregister()
    }

    /**
     * Listeners are removed before binding is set to null, because each removal reaches the
     * RecyclerView through binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        parentFragmentManager.clearFragmentResultListener("RESULT_CLICK_SPACE")
        childFragmentManager.clearFragmentResultListener("COLLECTION_MOVIE_DATA")
        // -- پاک کردن وابستگی‌های جنبی
        analyticsListener = null
        // The adapters are fragment fields that survive into the next view; detaching them here
        // stops them holding the old RecyclerView.
        binding!!.recyclerSpaceHome.adapter = null
        scrollListener?.let { binding!!.recyclerSpaceHome.removeOnScrollListener(it) }
        itemDecoration?.let { binding!!.recyclerSpaceHome.removeOnScrollListener(it) }
        loadStateListener?.let { pagingAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        pagingStateHandler = null
        itemDecoration = null
        scrollListener = null
        binding = null
    }

    override fun onBackStackPopped() {
        // The FAB is re-evaluated when this page is shown again after a back-stack pop.
        onVisibilityChanged(isBackHandlerActive())
    }

    override fun onEnter() {
        // Entering hides the FAB.
        onVisibilityChanged(false)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        val bindingView = binding ?: return

        // The scroll-to-top FAB is shown only when visible is true.
        bindingView.layoutBtnFabSpace.root.visibility = if (visible) View.VISIBLE else View.GONE

        // Every visibility change replaces the FAB scroll listener, and scrollListener keeps it.
        scrollListener?.let { bindingView.recyclerSpaceHome.removeOnScrollListener(it) }
        // attachFabScrollListener returns the listener, which is stored so the next call can
        // remove it.
        scrollListener = bindingView.recyclerSpaceHome.attachFabScrollListener(
            bindingView.layoutBtnFabSpace.fab
        )

        // A tap passes the FAB's current visibility to the listener, then jumps to the top.
        bindingView.layoutBtnFabSpace.fab.setOnClickListener {
            scrollListener?.setFabVisibility(
                binding!!.layoutBtnFabSpace.fab.isVisible
            )
            binding!!.recyclerSpaceHome.scrollToPosition(0)
        }
    }

    override fun onStopped() {
        // Every stop resets the list to the first item.
        binding!!.recyclerSpaceHome.scrollToPosition(0)
    }

    override fun onPause() {
        super.onPause()

        // The filter listener is cleared here and re-registered in onResume, so filter results
        // reach this page only while it is resumed.
        savedLayoutState = binding!!.recyclerSpaceHome.layoutManager?.onSaveInstanceState()
        requireActivity().supportFragmentManager.clearFragmentResultListener("SELECT_FILTER_FRAGMENT_RESULT")
    }

    override fun onResume() {
        super.onResume()

        // Registered on the activity's fragment manager, with this fragment as the lifecycle
        // owner.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "SELECT_FILTER_FRAGMENT_RESULT", this
        ) { requestKey, bundle ->
            val filter = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelableArrayList(
                    "SELECT_FILTER", FilterItemParcelable::class.java
                )
            } else {
                @Suppress("DEPRECATION") bundle.getParcelableArrayList<FilterItemParcelable>(
                    "SELECT_FILTER"
                )
            }
            // A null result becomes an empty list for logging, but the navigation bundle still
            // carries the raw, possibly null, filter.
            val filterList = if (filter != null) {
                FilterItemMapper.toParcelableList(filter)
            } else {
                emptyList()
            }

            io.sentry.config.b_2.trackFilterApply(analytics, filterList)
            postNavigate(
                R.id.HomeSpaceFragment,
                R.id.action_homeSpaceFragment_to_vodByFilterFragment,
                bundleOf("navigationModel" to filter)
            )
        }
        // Re-applies the header spinner from the current loading flag.
        setHeaderLoading(viewModel.uiState.value.isLoading)

    }

    /**
     * Runs on the fragment's lifecycleScope: it clears every adapter, hides the skeleton and shows
     * the retry layout.
     */
    private fun handleFailureView() {
        lifecycleScope.launch {
            clearAdaptersState()
            binding!!.imgProgressSkeleton.hide()
            binding!!.layoutUiFailed.root.show()
        }
    }

    /**
     * Collection banners open CollectionBottomSheet with the link as PRODUCT_LIST_TAG and return
     * early; any other banner, including null, goes to openUrl.
     */
    private fun updateCollectionSheet(data: Banner?) {
        if (data?.isCollection == true) {
            val link = data.link
            CollectionBottomSheet(
                sheetTheme = DialogBottomSheetTheme.BLACK
            ).apply {
                val bundle = bundleOf(
                    "PRODUCT_LIST_TAG" to link,
                    "DEEPLINK_TYPE" to ViewType.DEFAULT.value
                )
                arguments = bundle
                show(this@HomeSpaceFragment.childFragmentManager, "FRAGMENT_TAG_PRODUCT_LIST")
            }
            // Registering again replaces any earlier listener for this key. Any non-null
            // KEY_VOD_CLICK string reloads the space.
            childFragmentManager.setFragmentResultListener(
                "COLLECTION_MOVIE_DATA", viewLifecycleOwner
            ) { requestKey, result ->
                val updateVod = result.getString(KEY_VOD_CLICK)
                updateVod?.let {
                    viewModel.getSpace()
                }
            }
            return
        }
        openUrl(data?.link)
    }


    /**
     * Empties the editorial items, submits empty PagingData and blanks the title. If pagingAdapter
     * still reports items at the end, the pagination state becomes EmptyAndLoading.
     */
    internal fun clearAdaptersState() {
        lifecycleScope.launch {
            spaceAdapter.clearItems()
            pagingAdapter.submitData(PagingData.empty())
            titleAdapter.setTitle("")
            spaceAdapter.clear(null)
            if (pagingAdapter.itemCount > 0) {
                viewModel.setPaginationState(PagingState.EmptyAndLoading)
            }
        }
    }

    /**
     * Toggles the header's left drawable as the loading indicator and redraws the header.
     */
    fun setHeaderLoading(isLoading: Boolean) {
        binding!!.secondaryHeader.apply {
            if (isLoading) {
                showLeftDrawable = true
                invalidate()
            } else {
                showLeftDrawable = false
                invalidate()
            }
        }
    }
}
