/*
 * Shows a grid page whose rows come from one ConcatAdapter: a section header, a paging-state row,
 * paged grid cells and editorial components, in that order. The view model drives everything.
 * pageStateFlow switches between progress, failure and success UI and submits components,
 * paginationStateFlow feeds the state row, and pagingDataFlow feeds the paged cells. A background
 * loop also asks the model to drop expired components. The load-more scroll listener is attached
 * only after a success with components. Clicks open links or navigate and then log analytics, and
 * collection banners open a bottom sheet whose fragment result opens a collection route.
 */
package net.jalvatec.features.kids.space

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.cardevent.CardEventData
import app.editorial.component.Banner
import app.editorial.component.EditorialEpisode
import app.editorial.component.Slider2
import app.editorial.component.VodEpisode
import app.myvideos.model.WatchedVideos
import app.paging.PagingAdapter
import app.paging.applyPagingState
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.base.ROUTE
import co.cytadex.base.buildRouteUriFor
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.general.utils.OnLoadMoreScrollListener
import co.cytadex.general.utils.addOnLoadMoreListener
import co.cytadex.navigation.model.kids.ValbeNixNavigationModel
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import com.jalvatec.kmp.GridSpans
import com.jalvatec.kmp.analytics.thirdparty.trackCollectionCardClick
import com.jalvatec.kmp.analytics.thirdparty.trackProgramClick
import com.jalvatec.kmp.analytics.thirdparty.trackRowClick
import com.jalvatec.kmp.analytics.thirdparty.trackShowMoreClick
import com.jalvatec.kmp.analytics.thirdparty.trackSliderClick
import com.jalvatec.kmp.analytics.thirdparty.trackVodEpisodeCardClick
import com.jalvatec.kmp.editorial.presentation.kidsspace.KidsSpacePageViewModel
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.enum_.ViewStatus
import databinding.KidsSpacePageBinding
import features.kidhome.list.KidHomeAdapter
import sectiontitle.SectionTitleAdapter as HeaderAdapter
import kid.home.pager.KidsHomeAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.features.editorialadapter.adapter.slider.SliderListener
import net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionBottomSheet
import net.jalvatec.features.kid.home.KidsHomeListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import ui.extensions.hide
import ui.extensions.show2 as show
import co.cytadex.base.ViewType

class KidsSpacePageFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes it runs
     * between those two calls.
     */
    var binding: KidsSpacePageBinding? = null
    private var sliderController: SliderListener? = null
    /**
     * Saved in onPause and restored in onViewCreated, so the scroll position survives view
     * recreation; it is null on the first creation.
     */
    private var layoutManagerState: Parcelable? = null
    private var scrollListener: OnLoadMoreScrollListener? = null
    /**
     * Stops the pull-to-refresh spinner on every load-state change of pagingAdapter; it is added
     * in onViewCreated and removed in onDestroyView.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        binding?.swipeRefresh?.isRefreshing = false
    }
    /**
     * Passed to applyPagingState for the state row; rebuilt in each onViewCreated and nulled when
     * the view goes.
     */
    private var adapterListener: KidsSpaceCallbacks? = null

    /**
     * The fragment arguments become the view model's construction parameters.
     */
    internal val viewModel by viewModel<KidsSpacePageViewModel>(parameters = { parametersOf(arguments) })
    /**
     * Lazy, so fragmentCallback (declared below) is already initialised when this adapter is first
     * built.
     */
    private val itemAdapter by lazy {
        KidsHomeAdapter(
            itemClickListener = fragmentCallback,
            homeCallback = HomeClickListener(this)
        )
    }
    internal val pagingAdapter by lazy {
        KidHomeAdapter(
            navigator = HomeClickListener(this)
        )
    }
    private val headerAdapter = HeaderAdapter()
    private val stateRenderer by lazy {
        PagingAdapter(
            retryPagination = { pagingAdapter.retry() }
        )
    }
    /**
     * Lets a SliderListener reach sliderController, which onPause and onResume then call.
     */
    private val fragmentCallback: (SliderListener) -> Unit = {
        sliderController = it
    }
    /**
     * The adapter order fixes the row order, and the span lookup in onViewCreated tells rows apart
     * by whether they belong to pagingAdapter.
     */
    internal val concatAdapter by lazy {
        ConcatAdapter(headerAdapter, stateRenderer, pagingAdapter, itemAdapter)
    }

    private val backgroundDispatcher by inject<CoroutineDispatcher>(
        qualifier = named(TWDispatchers.Default)
    )

    private val loadingObserver = lazy {
        Observer<Boolean> { isLoading ->
            if (isLoading) show(binding!!.progressBar) else hide(binding!!.progressBar)
            binding!!.swipeRefresh.isRefreshing = isLoading
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = KidsSpacePageBinding.inflate(inflater, container, false)
        binding = view
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the listener that showCollectionSheet may have registered.
        parentFragmentManager.clearFragmentResultListener("COLLECTION_MOVIE_DATA")
        // The adapters are fragment fields that outlive the view, so they are detached from the
        // old RecyclerView here.
        binding!!.recyclerView.setAdapter(null)
        if (scrollListener != null) {
            binding!!.recyclerView.removeOnScrollListener(scrollListener!!)
        }
        // pagingAdapter persists across views, so without this removal each new onViewCreated
        // would register the listener one more time.
        pagingAdapter.removeLoadStateListener(loadStateListener)
        adapterListener = null
        scrollListener = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        layoutManagerState = binding!!.recyclerView.layoutManager?.onSaveInstanceState()
        // Paired with onFirstAction in onResume, for whichever slider last reported itself through
        // fragmentCallback.
        sliderController?.onSecondAction()
    }

    override fun onResume() {
        super.onResume()
        sliderController?.onFirstAction()
    }

    /**
     * Suspends because submitData suspends, so it is called from a coroutine; it empties all four
     * adapters and the saved item states.
     */
    internal suspend fun clearAdaptersState() {
        itemAdapter.clearSavedStates()
        pagingAdapter.submitData(PagingData.empty())
        headerAdapter.submitItem("")
        itemAdapter.submitList(null)
        // Only reports EmptyAndLoading if paged items are still counted after the empty PagingData
        // was submitted.
        if (pagingAdapter.itemCount > 0)
            viewModel.setPaginationState(PagingState.EmptyAndLoading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setPageName(viewModel.pageId, "normal")
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            (backSpace.button as Button).setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            swipeRefresh.setOnRefreshListener { viewModel.refresh() }
            uiFailed.retry.setOnClickListener { viewModel.refresh() }

            recyclerView.run {
                // The column count comes from GridSpans.spanCount().
                layoutManager = RTLGridLayoutManager(requireContext(), GridSpans.spanCount()).apply {
                    rtlEnabled = true
                }
                (layoutManager as GridLayoutManager).spanSizeLookup = object :
                    GridLayoutManager.SpanSizeLookup() {
                    // With a span count of 3, paged cells take one column each, so three fit in a
                    // row, while header, state and component rows take all 3.
                    override fun getSpanSize(position: Int): Int {
                        // Paged items fill a single cell, every other row takes the full width
                        return if (concatAdapter.getWrappedAdapterAndPosition(position).first === pagingAdapter) 1
                        else GridSpans.spanCount()
                    }
                }
                // Restored before the adapter is attached; a null state leaves the default
                // position.
                layoutManager?.onRestoreInstanceState(layoutManagerState)
                adapter = concatAdapter
                itemAnimator = null
            }

            pagingAdapter.addLoadStateListener(loadStateListener)

            // Created after the adapters are wired, so the paging-state collector below gets a
            // current listener.
            adapterListener = KidsSpaceCallbacks(this@KidsSpacePageFragment)
        }

        // The four child coroutines start each time the view reaches STARTED and are cancelled
        // when it drops below, so collectors never touch a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.paginationStateFlow.collect {
                        stateRenderer.applyPagingState(it, adapterListener)
                    }
                }

                launch {
                    viewModel.pageStateFlow.collect {
                        when (it.viewStatus) {
                            // INITIAL leaves the UI as it is.
                            ViewStatus.INITIAL -> {

                            }

                            ViewStatus.LOADING -> {
                                show(binding!!.progressBar)
                            }

                            ViewStatus.ERROR, ViewStatus.FAILED, ViewStatus.CONNECTION_LOST -> {
                                // Runs in the fragment's lifecycleScope, not the view's. The inner
                                // launch only starts clearAdaptersState, so the progress bar and
                                // failure view change without waiting for the clearing to finish.
                                lifecycleScope.launch {
                                    lifecycleScope.launch {
                                        clearAdaptersState()
                                    }
                                    hide(binding!!.progressBar)
                                    show(binding!!.uiFailed.container)
                                    binding!!.swipeRefresh.isRefreshing = false
                                }
                            }

                            ViewStatus.SUCCESS -> {
                                binding!!.swipeRefresh.isRefreshing = false
                                hide(binding!!.progressBar)
                                (binding!!.backSpace.button as Button).text = it.nameFa.orEmpty()
                                hide(binding!!.uiFailed.container)
                                val components = it.components
                                // A null component list clears the component rows.
                                itemAdapter.submitList(components)
                                // If at least one component is rendered, start listening scroll for pagination
                                if (components != null && components.isNotEmpty()) {
                                    // Each success replaces the previous load-more listener, so
                                    // only one is attached at a time.
                                    scrollListener?.let { old ->
                                        binding!!.recyclerView.removeOnScrollListener(old)
                                    }
                                    scrollListener =
                                        binding!!.recyclerView.addOnLoadMoreListener(2) {
                                            viewModel.fetchNextPageData()
                                        }
                                }
                            }

                            else -> {}
                        }
                    }
                }

                // The first filter runs 20 s after the view starts, then again every 20 s.
                // Stopping cancels the loop, so the wait starts over on the next start.
                launch(backgroundDispatcher) {
                    // Periodically drop components that have expired
                    delay(TIMEOUT_TO_REFRESH_KIDS_HOME_PAGE)
                    while (true) {
                        viewModel.filterExpiredComponent()
                        delay(TIMEOUT_TO_REFRESH_KIDS_HOME_PAGE)
                    }
                }

                launch {
                    // collectLatest cancels a pending submitData when newer PagingData arrives.
                    viewModel.pagingDataFlow.collectLatest {
                        pagingAdapter.submitData(it)
                    }
                }
            }
        }
    }


    /**
     * Collection banners open a bottom sheet, and the content picked there comes back as the
     * "COLLECTION_MOVIE_DATA" fragment result (its id), which opens its kids page. Any other banner, including a null one, goes
     * straight to openUrl with its link, or with null.
     */
    private fun showCollectionSheet(banner: Banner?) {
        // A null banner or a non-collection banner goes straight to openUrl.
        if (banner?.isCollection == true) {
            CollectionBottomSheet(DialogBottomSheetTheme.PRIMARY).apply {
                arguments = bundleOf(
                    "PRODUCT_LIST_TAG" to banner.link, "DEEPLINK_TYPE" to ViewType.KID.value,
                )
            }.show(parentFragmentManager, "FRAGMENT_TAG_PRODUCT_LIST")

            // Bound to the view lifecycle, and a later registration for the same key replaces this
            // one. If the result has no id string, openUrl receives null.
            parentFragmentManager.setFragmentResultListener(
                "COLLECTION_MOVIE_DATA",
                viewLifecycleOwner
            ) { _, result ->
                openUrl(result.getString("COLLECTION_MOVIE_DATA_KEY")?.let { ROUTE.ROUTE_COLLECTION.buildRouteUriFor(it).toString() })
            }

        } else openUrl(banner?.link)
    }

    companion object {
        /**
         * Period of the expiry check in milliseconds: 20,000 ms is 20 seconds.
         */
        private const val TIMEOUT_TO_REFRESH_KIDS_HOME_PAGE = 20_000L
    }

    /**
     * Two separate instances exist, one for itemAdapter and one for pagingAdapter. Every handler
     * acts through the fragment reference f.
     */
    private class HomeClickListener(private val f: KidsSpacePageFragment) : KidsHomeListener {
        override fun onBannerClick(slider: Slider2?) {
            f.openUrl(slider?.link)
            f.analytics().trackSliderClick(
                slider?.sliderID,
                slider?.title,
                slider?.link,
            )
        }

        /**
         * The tag is opened as a link. If cardEventData is null, rowNumber.toString() gives the
         * text "null".
         */
        override fun onTagClick(tag: String?, cardEventData: CardEventData?) {
            f.openUrl(tag)
            f.analytics().trackRowClick(
                cardEventData?.rowTitle,
                cardEventData?.rowNumber.toString(),
                rowSize = cardEventData?.rowSize
            )
        }

        /**
         * Navigates to the valbeNix destination with only the content id, then logs the program
         * click with its row data.
         */
        override fun onProgramClick(watched: WatchedVideos, position: Int) {
            val navigationModel = ValbeNixNavigationModel(
                contentId = watched.contentId,
            )
            val args = bundleOf("navigationModel" to navigationModel)
            f.postNavigate(
                currentDestinationID = R.id.KidsHomeSpaceFragment,
                navigateDestinationID = R.id.action_kidsSpacePageFragment_to_valbeNix,
                bundle = args,
            )

            f.analytics().trackProgramClick(
                watched.contentId, watched.title,
                rowTitle = watched.cardEventData?.rowTitle,
                rowNumber = watched.cardEventData?.rowNumber,
                position = position,
                rowSize = watched.cardEventData?.rowSize
            )
        }

        /**
         * bannerId.toString() likewise yields "null" when the banner is null.
         */
        override fun onEpisodeClick(banner: Banner?, position: Int) {
            f.showCollectionSheet(banner)
            f.analytics().trackCollectionCardClick(
                cardIndex = position,
                rowNumber = banner?.cardEventData?.rowNumber,
                contentId = banner?.bannerId.toString(),
                contentTitle = banner?.title,
                rowTitle = banner?.cardEventData?.rowTitle,
                rowSize = banner?.cardEventData?.rowSize
            )
        }

        /**
         * Long, watch and share clicks open the same sheet as a tap but log no analytics.
         */
        override fun onEpisodeLongClick(banner: Banner?, position: Int) {
            f.showCollectionSheet(banner)
        }

        override fun onCategoryClick(category: VodEpisode, position: Int) {
            val contentId = category.contentId
            val navigationModel = ValbeNixNavigationModel(contentId = contentId)
            val args = bundleOf("navigationModel" to navigationModel)
            f.postNavigate(
                currentDestinationID = R.id.KidsHomeSpaceFragment,
                navigateDestinationID = R.id.action_kidsSpacePageFragment_to_valbeNix,
                bundle = args
            )
            // The row title falls back to the page's logicSectionTitle and then to an empty
            // string, and the row size defaults to "NORMAL".
            f.analytics().trackVodEpisodeCardClick(position,
                rowNumber = category.cardEventData?.rowNumber,
                contentId = contentId,
                contentTitle = category.title,
                rowTitle = (category.cardEventData?.rowTitle ?: f.viewModel.pageState.value.logicSectionTitle).orEmpty(),
                rowSize = category.cardEventData?.rowSize ?: "NORMAL")
        }

        override fun onEpisodeWatchClick(banner: Banner?, position: Int) {
            f.showCollectionSheet(banner)
        }

        override fun onEpisodeShareClick(banner: Banner?, position: Int) {
            f.showCollectionSheet(banner)
        }

        override fun onShowMoreClick(episode: EditorialEpisode) {
            // The link is built from the episode by DeepLinkUtils.buildRouteFor.
            f.openUrl(DeepLinkUtils.buildRouteFor(episode))
            f.analytics().trackShowMoreClick(episode.episodeId,
                episode.title,
                isClip = episode.isClip,
                rowTitle = episode.cardEventData?.rowTitle,
                rowNumber = episode.cardEventData?.rowNumber,
                rowSize = episode.cardEventData?.rowSize)
        }

    }
}
