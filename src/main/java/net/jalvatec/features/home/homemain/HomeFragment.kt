/*
 * Builds and runs the home screen. It binds a fixed layout by hand and stacks an editorial list, a
 * section header, a paged list and a paging-state footer into one grid RecyclerView, with a row of
 * space buttons above it. While the view is at least STARTED it collects the view model's paging
 * state, UI state and paging data, and about every 20 seconds asks the view model to drop expired
 * components; network changes trigger a retry while the screen has failed. Click callbacks from
 * the adapters open links, bottom sheets or the float player and log analytics events. The binding
 * exists only between onCreateView and onDestroyView, and much of the view code dereferences it
 * with !!, so that code must run inside that window.
 */
package net.jalvatec.features.home.homemain

import ui.extensions.hide as gone
import ui.extensions.show2 as visible
import content.LinkItem
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bindings.ImageTextItemBinding
import co.cytadex.channel.presentation.bottomsheet.ChannelsBottomSheet as BottomSheetChannelsFragment
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.general.network.NetworkMonitor
import co.cytadex.general.tools.getDimensionInDp as dimensionOf
import dimension.DimensionHelper
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.general.utils.FabScrollListener
import co.cytadex.general.utils.OnLoadMoreScrollListener
import co.cytadex.general.utils.addOnLoadMoreListener
import co.cytadex.general.utils.attachFabScrollListener
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import coil.size.Dimension
import coil.size.Size
import coil.transform.CircleCropTransformation
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.jalvatec.kmp.analytics.thirdparty.logAdClick as logBannerClick
import com.jalvatec.kmp.analytics.thirdparty.logBannerClick as logCollectionItemClick
import com.jalvatec.kmp.analytics.thirdparty.logSectionClick as logConductorClick
import com.jalvatec.kmp.analytics.thirdparty.logContentClick as logItemClick
import com.jalvatec.kmp.analytics.thirdparty.logUrlClick as logLinkClick
import com.jalvatec.kmp.analytics.thirdparty.logChannelClick as logLivePlay
import com.jalvatec.kmp.analytics.thirdparty.logEpisodeClick as logMovieClick
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewState as HomeUiState
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewModel
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import com.jalvatec.kmp.gridSpanCount
import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.enum_.ViewStatus
import app.editorial.component.Banner as CollectionItem
import app.editorial.component.Channel as ChannelItem
import app.editorial.component.EditorialEpisode as MovieItem
import app.editorial.component.VodEpisode as ProductItem
import failedbindings.UiFailedLayoutBinding
import sectiontitle.SectionTitleAdapter as HeaderTitleAdapter
import editorial.adapter.AdsCallbacks
import editorial.adapter.EditorialAdapter
import androidx.viewbinding.ViewBindings
import java.io.IOException
import java.net.URL
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import spacepaging.SpacePagingAdapter as LogicPagingAdapter
import mapper.toMenuItem
import net.jalvatec.R
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.features.editorialadapter.adapter.slider.SliderListener
import net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionBottomSheet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.paging.PagingAdapter as PagingStateAdapter
import app.paging.applyPagingState
import app.di.FragmentHostBase
import app.myvideos.model.WatchedVideos as SlisItem
import menu2.MenuAdapter as SpaceButtonAdapter
import surveybindings.SurveyLayoutBinding
import app.cardevent.CardEventData as AnalyticsInfo
import co.cytadex.base.ROUTE
import co.cytadex.base.ViewType

/**
 * View-scoped listeners live in nullable fields so onDestroyView can detach and clear them. The
 * adapters are lazy fields of the fragment, so they outlive any one view; only the RecyclerViews'
 * references to them are dropped on destroy. Adapters built from eventListener capture its value
 * on first access, not the field itself.
 */
class HomeFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared last in onDestroyView; onVisibilityChanged checks it for
     * null, while the other view code uses !! and assumes a live view.
     */
    internal var binding: ImageTextItemBinding? = null

    private val floatPlayerViewModel: FloatPlayerViewModel by activityViewModel()
    /**
     * Used by loadProfileImage for the network fetch and bitmap work; the Default dispatcher below
     * runs the expiry timer.
     */
    private val ioDispatcher by inject<CoroutineDispatcher>(named(TWDispatchers.IO))
    private val defaultDispatcher by inject<CoroutineDispatcher>(named(TWDispatchers.Default))
    internal val homeViewModel: HomeViewModel by viewModel()
    private val networkMonitor by inject<NetworkMonitor>()
    private val featureFlags by inject<FeatureFlagProvider>()

    private var fabScrollListener: FabScrollListener? = null
    /**
     * Scrolls rvHome back to the first item through onStopped; it is set to null in onDestroyView.
     */
    private var scrollToTopAction: (() -> Unit)? = { onStopped() }
    /**
     * The exact lambda instance is kept because removeLoadStateListener needs the same object that
     * addLoadStateListener was given.
     */
    private var adapterObserver: ((CombinedLoadStates) -> Unit)? = null
    /**
     * Saved in onPause and handed to the new layout manager in onViewCreated, so the scroll
     * position carries over to the next view.
     */
    private var layoutState: Parcelable? = null

    private val spacesAdapter: SpaceButtonAdapter by lazy {
        SpaceButtonAdapter { }
    }
    /**
     * Placed between the editorial rows and the paged items in concatAdapter; clearAdaptersState
     * resets its title to an empty string.
     */
    private val headerAdapter: HeaderTitleAdapter by lazy {
        HeaderTitleAdapter(0)
    }
    val pagingAdapter: LogicPagingAdapter by lazy {
        LogicPagingAdapter(eventListener)
    }
    private val pagingStateAdapter: PagingStateAdapter by lazy {
        PagingStateAdapter(retryAction)
    }
    /**
     * Declared after pagingStateAdapter but read only when that lazy runs, which is after
     * construction, so the value is set by then.
     */
    private val retryAction: () -> Unit = { homeViewModel.retry(analytics) }
    /**
     * The argument order is the item order in rvHome: editorial rows first, then the header, the
     * paged items and finally the paging-state footer.
     */
    val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(editorialAdapter, headerAdapter, pagingAdapter, pagingStateAdapter)
    }

    /**
     * Replaced on each SUCCESS render that has components, and removed from rvHome in
     * onDestroyView.
     */
    private var loadMoreListener: OnLoadMoreScrollListener? = null
    /**
     * Created in onViewCreated and passed with every paging state to the footer adapter.
     */
    private var pagingCallback: FragmentHostBase? = null
    private var sliderController: SliderListener? = null

    /**
     * One callback object shared by the editorial and paging adapters; each method routes a click
     * to navigation and then to its analytics event.
     */
    private var eventListener: AdsCallbacks? = object : AdsCallbacks {
        override fun onAdClick(banner: LinkItem) {
            val link = banner.link
            openUrl(link)
            // The link is logged after openUrl, so the event is sent even when the link is null or
            // empty.
            analytics.logBannerClick(banner.id, banner.title, link)
        }

        override fun onRowClick(url: String?, analyticsInfo: AnalyticsInfo?) {
            if (!url.isNullOrEmpty()) {
                openUrl(url)
                // With a null analyticsInfo the row title becomes an empty string, and
                // rowNumber.toString() on null yields the text "null".
                analytics.logLinkClick(
                    analyticsInfo?.rowTitle ?: "",
                    analyticsInfo?.rowNumber.toString(),
                    analyticsInfo?.rowSize
                )
            }
        }

        override fun onWatchedVideoClick(slisItem: SlisItem?, position: Int) {
            // A null item does nothing; otherwise a play route is built from contentId and posted
            // for navigation from the home destination.
            if (slisItem != null) {
                val uri = DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PLAY, slisItem.contentId)
                postNavigateUri(R.id.HomeFragment, uri)
                val info = slisItem.cardEventData
                analytics.logItemClick(
                    slisItem.contentId,
                    slisItem.title,
                    info?.rowTitle ?: "",
                    info?.rowNumber,
                    position,
                    info?.rowSize
                )
            }
        }

        // The ad row's close mark: the ad moves to the end, as the Compose home does.
        override fun onClickAds() {
            // The view model reorders its components; the new list reaches the adapters through
            // uiStateFlow and renderHomeState.
            homeViewModel.sortComponents()
        }

        override fun onConductorClick(title: String?) {
            // Logged with the fixed label "conductor"; no navigation takes place.
            analytics.logConductorClick(title, "conductor")
        }

        // Opens through the same openCollection path as the two-argument variant; only the logging
        // differs.
        override fun onBannerClick(item: CollectionItem?, position: Int, isBottomSheet: Boolean) {
            openCollection(item)
            com.google.android.gms.internal.measurement.p4_2.trackBannerClick(analytics, item, position, isBottomSheet)
        }

        override fun onChannelClick(channel: ChannelItem) {
            val id = channel.channelID
            // A channel with no ID opens the channel picker bottom sheet instead of playing
            // anything.
            if (id == null) {
                val bottomSheet = BottomSheetChannelsFragment()
                // The listener registered in onViewCreated under CHANNELS_BOTTOM_SHEET_RESULT
                // refreshes home when the parent fragment manager delivers that result.
                bottomSheet.arguments = bundleOf("DISMISS_AFTER_CHOOSE_CHANNEL" to true)
                bottomSheet.show(parentFragmentManager, TAG_BOTTOM_SHEET_CHANNEL)
                analytics.logEvent("all_channels")
                return
            }
            val name = channel.descriptor
            // Live play starts only when descriptor and name are both non-null; otherwise the
            // click neither plays nor logs.
            if (name != null) {
                val title = channel.name
                if (title != null) {
                    analytics.logLivePlay(title)
                    floatPlayerViewModel.showLive(id, name, title)
                }
            }
        }

        override fun onEpisodeClick(movie: MovieItem?, position: Int?) {
            // The episode is passed on as it is, even when null; the logging reads every field
            // null-safely.
            val link = DeepLinkUtils.buildRouteFor(movie)
            openUrl(link)
            analytics.logMovieClick(
                movie?.episodeId,
                movie?.title,
                position,
                movie?.isClip,
                movie?.cardEventData?.rowTitle,
                movie?.cardEventData?.rowNumber,
                movie?.cardEventData?.rowSize
            )
        }

        override fun onRetryClick() {
            // Retry and message clicks both just refresh; the message text is not used.
            homeViewModel.refresh()
        }

        override fun onLinkClick(url: String?) {
            openUrl(url)
        }

        override fun onMessageClick(message: String) {
            homeViewModel.refresh()
        }

        override fun onVodEpisodeClick(product: ProductItem?, position: Int?) {
            if (product != null) {
                val id = product.contentId
                val info = product.cardEventData
                val link = DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PRODUCT, id)
                postNavigateUri(R.id.HomeFragment, link)
                // The row title falls back from the card's rowTitle to the view model's
                // logicSectionTitle and then to an empty string; a missing rowSize is logged as
                // "NORMAL".
                analytics.logItemClick(
                    id,
                    product.title,
                    info?.rowTitle ?: (homeViewModel.uiStateFlow.value.logicSectionTitle ?: ""),
                    info?.rowNumber,
                    position,
                    info?.rowSize ?: "NORMAL"
                )
            }
        }

        override fun onTagsClick(tags: List<String>) {
            // Only the first tag is used as the slug; an empty list leads to openUrl(null).
            val slug = tags.firstOrNull()
            openUrl(if (slug != null) DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_TAG_PRODUCT, slug).toString() else null)
        }

        // Same open path as the three-argument variant, logged as a collection item click with the
        // row data from cardEventData.
        override fun onBannerClick(item: CollectionItem?, position: Int) {
            openCollection(item)
            analytics.logCollectionItemClick(
                item?.cardEventData?.rowNumber,
                position,
                item?.bannerId,
                item?.title,
                item?.cardEventData?.rowTitle,
                item?.cardEventData?.rowSize
            )
        }
    }

    val editorialAdapter: EditorialAdapter by lazy {
        EditorialAdapter(eventListener)
    }

    /**
     * Restores the survey container and FAB listener to match isBackHandlerActive when returning
     * from the back stack.
     */
    override fun onBackStackPopped() {
        onVisibilityChanged(isBackHandlerActive())
    }

    override fun onEnter() {
        // Entering the screen always hides the survey container.
        onVisibilityChanged(false)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Shows the survey container only when visible is true. It also replaces the FAB scroll
        // listener of rvHome and keeps it so onDestroyView can remove it.
        val binding = binding ?: return // binding can be null at onVisibilityChanged
        ((binding.layoutSurvey as SurveyLayoutBinding).container as CoordinatorLayout).visibility =
            if (visible) View.VISIBLE else View.GONE
        // The listener is removed before a new one is attached so repeated calls do not stack
        // several FAB listeners on rvHome.
        val rvHome = this.binding!!.rvHome as RecyclerView
        fabScrollListener?.let { rvHome.removeOnScrollListener(it) }
        // The FAB click calls back into this method with false, hiding the survey container and
        // re-attaching a fresh listener.
        fabScrollListener = rvHome.attachFabScrollListener(
            (this.binding!!.layoutSurvey as SurveyLayoutBinding).fab as ExtendedFloatingActionButton
        )
        ((this.binding!!.layoutSurvey as SurveyLayoutBinding).fab as ExtendedFloatingActionButton)
            .setOnClickListener { onVisibilityChanged(false) }
    }

    /**
     * Named like a lifecycle hook, but it only scrolls rvHome to the first position;
     * scrollToTopAction calls it.
     */
    override fun onStopped() {
        (binding!!.rvHome as RecyclerView).scrollToPosition(0)
    }

    /**
     * Collection banners open a bottom sheet that receives the link and the default deep-link
     * type; any other banner, or a null item, falls through to openUrl with its link.
     */
    private fun openCollection(item: CollectionItem?) {
        if (item?.isCollection == true) {
            val link = item.link
            val type = ViewType.DEFAULT
            val theme = DialogBottomSheetTheme.BLACK
            val bottomSheet = CollectionBottomSheet(theme)
            bottomSheet.arguments = bundleOf(
                "PRODUCT_LIST_TAG" to link,
                "DEEPLINK_TYPE" to type.value
            )
            bottomSheet.show(childFragmentManager, "FRAGMENT_TAG_PRODUCT_LIST")
            // Registered per view and cleared from childFragmentManager in onDestroyView.
            childFragmentManager.setFragmentResultListener(
                COLLECTION_MOVIE_DATA,
                viewLifecycleOwner
            ) { _, _ -> }
            return
        }
        openUrl(item?.link)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is built by hand: id is set to each view's ID just before that view is
        // looked up, so when a lookup returns null, id still names the missing view for the
        // exception below. If rv_spaces were absent, for example, the message would name
        // rv_spaces.
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        var id = R.id.appbar_home
        // The app bar and logo are only checked for presence; they are not stored in the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar_home) != null) {
            id = R.id.img_btn_logo
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.img_btn_logo) != null) {
                id = R.id.img_btn_profile
                val imgBtnProfile = ViewBindings.findChildViewById<ImageButton>(view, R.id.img_btn_profile)
                if (imgBtnProfile != null) {
                    id = R.id.layout_survey_home
                    val surveyView = ViewBindings.findChildViewById<View>(view, R.id.layout_survey_home)
                    if (surveyView != null) {
                        val layoutSurvey = SurveyLayoutBinding.bind(surveyView)
                        id = R.id.layout_ui_failed
                        val uiFailedView = ViewBindings.findChildViewById<View>(view, R.id.layout_ui_failed)
                        if (uiFailedView != null) {
                            val layoutUiFailed = UiFailedLayoutBinding.bind(uiFailedView)
                            id = R.id.progress_view
                            val progressView = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_view)
                            if (progressView != null) {
                                id = R.id.rv_home
                                val rvHome = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_home)
                                if (rvHome != null) {
                                    id = R.id.rv_spaces
                                    val rvSpaces = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_spaces)
                                    if (rvSpaces != null) {
                                        id = R.id.swipe_refresh_home
                                        val swipeRefresh =
                                            ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh_home)
                                        if (swipeRefresh != null) {
                                            // Assumes the layout root is a CoordinatorLayout;
                                            // another root type would fail here with a
                                            // ClassCastException.
                                            val root = view as CoordinatorLayout
                                            binding = ImageTextItemBinding(
                                                root,
                                                imgBtnProfile,
                                                layoutSurvey,
                                                layoutUiFailed,
                                                progressView,
                                                rvHome,
                                                rvSpaces,
                                                swipeRefresh,
                                                0
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The network monitor is stopped here rather than in onDestroyView because its collector is
     * started again with each new view, so the monitor outlives any one view.
     */
    override fun onDestroy() {
        // The base class is called first, then the monitor is unregistered.
        super.onDestroy()
        networkMonitor.unregister()
    }

    override fun onDestroyView() {
        // Result listeners and scroll listeners are removed while binding is still set, because
        // those steps dereference it with !!.
        super.onDestroyView()
        parentFragmentManager.clearFragmentResultListener(CHANNELS_BOTTOM_SHEET_RESULT)
        childFragmentManager.clearFragmentResultListener(COLLECTION_MOVIE_DATA)
        fabScrollListener?.let {
            (binding!!.rvHome as RecyclerView).removeOnScrollListener(it)
        }
        loadMoreListener?.let {
            (binding!!.rvHome as RecyclerView).removeOnScrollListener(it)
        }
        loadMoreListener = null
        // Uses the stored lambda so the same instance added in onViewCreated is removed.
        adapterObserver?.let { pagingAdapter.removeLoadStateListener(it) }
        adapterObserver = null
        pagingCallback = null
        fabScrollListener = null
        scrollToTopAction = null
        // The adapters already built keep their own reference to the callbacks, so this does not
        // change what they hold.
        eventListener = null
        (binding!!.rvSpaces as RecyclerView).adapter = null
        (binding!!.rvHome as RecyclerView).adapter = null
        // Cleared last; after this, any code using binding!! throws until a new view is created.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Taken while the view still exists, so the next onViewCreated can restore the scroll
        // position.
        layoutState = (binding!!.rvHome as RecyclerView).layoutManager?.onSaveInstanceState()
        sliderController?.onSecondAction()
    }

    override fun onResume() {
        super.onResume()
        // Null-safe call, so nothing happens while sliderController is null.
        sliderController?.onFirstAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Screen and page names are set before the base class's onViewCreated runs.
        analytics.setScreenName("home")
        setPageName("home", "normal")
        super.onViewCreated(view, savedInstanceState)
        // binding is already set by onCreateView, so the null check in onVisibilityChanged passes
        // here.
        onVisibilityChanged(isBackHandlerActive())
        val homeBinding = binding!!

        val rvSpaces = homeBinding.rvSpaces as RecyclerView
        rvSpaces.adapter = spacesAdapter
        val context = (binding!!.root as CoordinatorLayout).context
        // NOWRAP with centered content and items keeps the space buttons on a single row, centred
        // in both directions.
        val flexboxLayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.NOWRAP
        flexboxLayoutManager.justifyContent = JustifyContent.CENTER
        flexboxLayoutManager.alignItems = AlignItems.CENTER
        rvSpaces.layoutManager = flexboxLayoutManager
        rvSpaces.itemAnimator = null

        val rvHome = homeBinding.rvHome as RecyclerView
        // Item animations are turned off on both lists, so submitted lists change without animated
        // transitions.
        rvHome.setHasFixedSize(true)
        rvHome.itemAnimator = null
        rvHome.addOnScrollListener(HomeScrollListener(this))
        (homeBinding.progressView as ProgressBar).gone()
        // Refresh is enabled on every new view; the listener receives the binding so it can act on
        // this view's widgets.
        val swipeRefresh = homeBinding.swipeRefresh as SwipeRefreshLayout
        swipeRefresh.isEnabled = true
        swipeRefresh.setOnRefreshListener(SwipeRefreshListener(this, homeBinding))
        (homeBinding.layoutUiFailed as UiFailedLayoutBinding).btnRetry.setOnClickListener {
            homeViewModel.retry(analytics)
        }
        (binding!!.imgBtnProfile as ImageButton).setOnClickListener { }

        val rvHomeGrid = binding!!.rvHome as RecyclerView
        // Fails early when the fragment is no longer attached
        requireContext()
        // The span count comes from gridSpanCount, and a new right-to-left-enabled grid layout
        // manager is created for each view.
        val spanCount = gridSpanCount()
        val gridLayoutManager = RTLGridLayoutManager(spanCount)
        gridLayoutManager.rtlEnabled = true
        rvHomeGrid.layoutManager = gridLayoutManager
        (rvHomeGrid.layoutManager as GridLayoutManager).spanSizeLookup = HomeSpanSizeLookup(this)
        // Restored before the adapter is attached; on the first view layoutState is still null.
        rvHomeGrid.layoutManager?.onRestoreInstanceState(layoutState)
        rvHomeGrid.adapter = concatAdapter
        rvHomeGrid.itemAnimator = null

        // Each time the paged adapter reports load states while it holds no items, the view model
        // is told EmptyAndLoading; that state then reaches the footer through
        // collectLogicPagingState.
        val observer: (CombinedLoadStates) -> Unit = {
            if (pagingAdapter.itemCount == 0) {
                homeViewModel.setPaginationState(PagingState.EmptyAndLoading)
            }
        }
        adapterObserver = observer
        pagingAdapter.addLoadStateListener(observer)
        pagingCallback = HomeCallbackProvider(this)

        // Each new view sets the activity's status bar to the black color resource.
        val statusBarColor = ContextCompat.getColor(requireContext(), R.color.black)
        requireActivity().window?.statusBarColor = statusBarColor

        listenToViewModel()
        // Tied to viewLifecycleOwner and also cleared explicitly in onDestroyView.
        parentFragmentManager.setFragmentResultListener(
            CHANNELS_BOTTOM_SHEET_RESULT,
            viewLifecycleOwner
        ) { _, _ ->
            homeViewModel.refresh()
        }
        // Started after the view-model collectors; it uses the CREATED state, unlike the STARTED
        // collectors above.
        listenToNetworkChangeStates()
    }

    /**
     * The four collectors are launched as children of the repeatOnLifecycle block. They are
     * cancelled when the view drops below STARTED and relaunched on the next start, so the expiry
     * timer also starts again from zero.
     */
    private fun listenToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectLogicPagingState()
                collectHomeState()
                filterExpiredComponent()
                collectLogicList()
            }
        }
    }

    private fun CoroutineScope.collectLogicPagingState() {
        launch {
            // Every paging state, including EmptyAndLoading from the load-state observer, is
            // applied to the footer together with pagingCallback.
            homeViewModel.paginationStateFlow.collect { state ->
                pagingStateAdapter.applyPagingState(state, pagingCallback)
            }
        }
    }

    private fun CoroutineScope.collectHomeState() {
        launch {
            homeViewModel.uiStateFlow.collect { renderHomeState(it) }
        }
    }

    private fun CoroutineScope.filterExpiredComponent() {
        // Runs on the Default dispatcher, and the loop ends only when the coroutine is cancelled
        // at its delay. The first check comes 20 seconds after each start, then one every 20
        // seconds.
        launch(defaultDispatcher) {
            while (true) {
                delay(20000L)
                homeViewModel.filterExpiredComponent()
            }
        }
    }

    private fun CoroutineScope.collectLogicList() {
        launch {
            // collectLatest cancels a pending submitData for the previous PagingData as soon as a
            // newer one arrives.
            homeViewModel.pagingDataFlow.collectLatest { pagingData ->
                pagingAdapter.submitData(pagingData)
            }
        }
    }

    private fun listenToNetworkChangeStates() {
        // Bound to the view lifecycle at CREATED, so network changes are observed even while
        // the view is stopped. A retry happens only when the home state is FAILED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                networkMonitor.networkStates.collect {
                    val viewModel = homeViewModel
                    // The status is read at the moment of each network emission; while it is not
                    // FAILED, the emission is ignored.
                    if (viewModel.uiStateFlow.value.viewStatus == ViewStatus.FAILED) {
                        viewModel.retry(analytics)
                    }
                }
            }
        }
    }

    private fun renderHomeState(uiState: HomeUiState) {
        // INITIAL and any unlisted status leave the screen as it is; FAILED and EMPTY share the
        // same error handling.
        when (uiState.viewStatus) {
            ViewStatus.INITIAL -> Unit

            // The spinner is shown and the error container hidden; the lists keep their current
            // content.
            ViewStatus.LOADING -> {
                (binding!!.progressView as ProgressBar).visible()
                ((binding!!.layoutUiFailed as UiFailedLayoutBinding).container as LinearLayout).gone()
            }

            ViewStatus.FAILED,
            ViewStatus.EMPTY,
            -> handleErrorStateEditorial()

            // Success hides both the spinner and the error container before the lists are filled.
            ViewStatus.SUCCESS -> {
                (binding!!.progressView as ProgressBar).gone()
                ((binding!!.layoutUiFailed as UiFailedLayoutBinding).container as LinearLayout).gone()

                val spaces = uiState.spaceMenus
                val editorials = uiState.components
                // A null spaceMenus passes null to submitList, which empties the spaces row.
                spacesAdapter.submitList(spaces?.map { it.toMenuItem() })
                editorialAdapter.submitItems(editorials, null)
                // The profile image is fetched only for logged-in users; its size is a dimension
                // resource in dp converted to pixels, so one value sets both width and height.
                if (homeViewModel.configRepository.isLoggedIn()) {
                    val size = DimensionHelper.dpToPx(dimensionOf(R.dimen._wpp5_9, resources)).toInt()
                    val url = homeViewModel.configRepository.profileImage().orEmpty()
                    loadProfileImage(url, size)
                }
                // The load-more listener is swapped rather than added, so only one is attached to
                // rvHome at a time.
                if (!editorials.isNullOrEmpty()) {
                    loadMoreListener?.let { (binding!!.rvHome as RecyclerView).removeOnScrollListener(it) }
                    loadMoreListener = (binding!!.rvHome as RecyclerView).addOnLoadMoreListener(3) { }
                }
            }

            else -> Unit
        }
    }

    private fun handleErrorStateEditorial() {
        // The adapters are cleared first, then the error container is shown and the spinner
        // hidden.
        lifecycleScope.launch {
            clearAdaptersState()
            ((binding!!.layoutUiFailed as UiFailedLayoutBinding).container as LinearLayout).visible()
            (binding!!.progressView as ProgressBar).gone()
        }
    }

    internal fun clearAdaptersState() {
        // Each adapter is emptied in turn: editorial rows, space buttons, paged data and the
        // header title. The pagination state is set to EmptyAndLoading only if the paged adapter
        // still reports items.
        lifecycleScope.launch {
            editorialAdapter.clear(null)
            spacesAdapter.submitList(null)
            pagingAdapter.submitData(PagingData.empty())
            headerAdapter.setTitle("")
            editorialAdapter.submitItems(null, null)
            if (pagingAdapter.itemCount > 0) {
                homeViewModel.setPaginationState(PagingState.EmptyAndLoading)
            }
        }
    }

    private fun loadProfileImage(userProfileImageUrl: String, dimension24: Int) {
        lifecycleScope.launch {
            val imageResources = resources
            try {
                /** Fetch the image and scale it to [dimension24] on both sides **/
                val profileDrawable = withContext(ioDispatcher) {
                    // Spaces are replaced with %20 before the URL is built; for example "a b.png"
                    // becomes "a%20b.png". No other characters are encoded.
                    val url = if (userProfileImageUrl.contains(" ")) {
                        userProfileImageUrl.replace(" ", "%20")
                    } else {
                        userProfileImageUrl
                    }

                    val inputStream = URL(url).openConnection().getInputStream()
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    inputStream.close()

                    val width = bitmap.width
                    val height = bitmap.height
                    val matrix = Matrix()
                    // Width and height are scaled separately to dimension24, so the aspect ratio
                    // is not kept. A 200×100 bitmap at dimension24 = 48 gets factors 0.24 and 0.48
                    // and becomes 48×48.
                    matrix.postScale(dimension24.toFloat() / width, dimension24.toFloat() / height)
                    val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
                    // The source bitmap is recycled only when createBitmap returned a new object.
                    if (scaledBitmap !== bitmap) bitmap.recycle()

                    // The circle crop keeps the same square size, so the button gets a round image
                    // of dimension24 pixels.
                    val transformed = CircleCropTransformation().transform(
                        scaledBitmap,
                        Size(Dimension.Pixels(dimension24), Dimension.Pixels(dimension24))
                    )
                    BitmapDrawable(imageResources, transformed)
                }
                // The drawable is set on the main thread after the IO work ends.
                withContext(Dispatchers.Main) {
                    (binding!!.imgBtnProfile as ImageButton).setImageDrawable(profileDrawable)
                }
            } catch (ioException: IOException) {
                // Any failure, such as a bad URL, a failed connection or a stream that does not
                // decode, is only printed, and the button keeps its previous image.
                ioException.localizedMessage
                ioException.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Result keys and fragment tags: CHANNELS_BOTTOM_SHEET_RESULT is registered on the parent
     * fragment manager, COLLECTION_MOVIE_DATA on the child fragment manager, and each is cleared
     * there in onDestroyView.
     */
    internal companion object {
        const val CHANNELS_BOTTOM_SHEET_RESULT = "CHANNELS_BOTTOM_SHEET_RESULT"
        const val TAG_BOTTOM_SHEET_CHANNEL = "TAG_BOTTOM_SHEET_CHANNEL"

        const val COLLECTION_MOVIE_DATA = "COLLECTION_MOVIE_DATA"
    }
}
