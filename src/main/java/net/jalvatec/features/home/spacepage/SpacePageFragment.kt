/*
 * Hosts a space page as a grid RecyclerView whose ConcatAdapter shows the fixed editorial
 * components first, then the paged items, then a load-state footer. While the view is STARTED,
 * four coroutines run side by side: they collect pagination state, page status and paging data,
 * and every 20 seconds they ask the view model to drop expired components. Page status switches
 * between progress, content and failure layouts. Pull-to-refresh and retry request the page again.
 * The binding exists only between onCreateView and onDestroyView, and the listeners added in
 * onViewCreated are removed in onDestroyView.
 */
package net.jalvatec.features.home.spacepage

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import co.cytadex.base.BaseFragment
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.general.utils.OnLoadMoreScrollListener
import co.cytadex.general.utils.addOnLoadMoreListener
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import com.jalvatec.kmp.editorial.presentation.spacepage.PageStatus
import com.jalvatec.kmp.editorial.presentation.spacepage.SpacePageViewModel
import com.jalvatec.kmp.gridSpanCount as getGridSpanCount
import com.jalvatec.kmp.ui.state.PagingState
import app.editorial.component.Banner
import databinding.SpacePageBinding
import editorial.adapter.EditorialAdapter
import ui.extensions.hide
import ui.extensions.show2 as show
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionBottomSheet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.paging.PagingAdapter as PagingStateAdapter
import app.paging.PagingStateUpdater.applyPagingState as updatePagingState
import sectiontitle.SectionTitleAdapter as TitleHolder
import spacepaging.SpacePagingAdapter
import co.cytadex.base.ViewType

class SpacePageFragment : BaseFragment() {

    /**
     * The fragment arguments are passed to the view model as Koin parameters, so values such as
     * spaceId come from them.
     */
    val viewModel: SpacePageViewModel by viewModel(parameters = { parametersOf(arguments) })
    /**
     * Lazy adapters are built on first use and then live as long as the fragment instance, not the
     * view, so they survive view recreation.
     */
    private val spaceAdapter by lazy { EditorialAdapter(SpacePageActions(this)) }
    private val titleHolder = TitleHolder(0)
    val pagingAdapter by lazy { SpacePagingAdapter(SpacePageActions(this)) }
    /**
     * A retry tap on the footer is forwarded to the paging adapter's retry.
     */
    private val loadStateAdapter by lazy { PagingStateAdapter { pagingAdapter.retry() } }

    /**
     * The adapter order fixes the display order: editorial components, then paged items, then the
     * load-state footer.
     */
    val concatAdapter by lazy { ConcatAdapter(spaceAdapter, pagingAdapter, loadStateAdapter) }
    /**
     * Saved in onPause and reapplied in onViewCreated, so the scroll position survives view
     * recreation.
     */
    private var savedLayoutState: Parcelable? = null

    // نگهداری مرجع لیسنر بارگذاری صفحات بعدی برای حذف صحیح
    private var loadMoreListener: OnLoadMoreScrollListener? = null
    private var pagingStateListener: SpacePageCallbacks? = null
    /**
     * Held as one instance so that the exact reference passed to addLoadStateListener can be
     * removed in onDestroyView.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { }
    /**
     * Non-null only between onCreateView and onDestroyView; each `binding!!` throws if it runs
     * outside that window.
     */
    var binding: SpacePageBinding? = null
    /**
     * The expiry loop runs on this injected dispatcher instead of the main thread.
     */
    private val defaultDispatcher: CoroutineDispatcher by inject(named(TWDispatchers.Default))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SpacePageBinding.inflate(inflater, container, false).also {
        this.binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any result still stored under the key that the collection sheet listener uses.
        parentFragmentManager.clearFragmentResult("COLLECTION_MOVIE_DATA")
        // The adapters outlive the view, so detaching them and removing the listeners stops them
        // from holding the old RecyclerView.
        binding!!.let { b ->
            b.rvSpacePage.adapter = null
            loadMoreListener?.let { b.rvSpacePage.removeOnScrollListener(it) }
            pagingAdapter.removeLoadStateListener(loadStateListener)
            pagingStateListener = null
            loadMoreListener = null
        }
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // onPause runs before onDestroyView, so this is the last point at which the layout manager
        // state can be captured.
        binding!!.let { b ->
            savedLayoutState = b.rvSpacePage.layoutManager?.onSaveInstanceState()
        }
    }

    fun showProductListSheet(banner: Banner?) {
        // The `== true` check treats a null banner as a non-collection banner, which leads to
        // openUrl(null).
        if (banner?.isCollection == true) {
            CollectionBottomSheet(DialogBottomSheetTheme.BLACK)
                .apply {
                    arguments = bundleOf(
                        "PRODUCT_LIST_TAG" to banner.link,
                        "DEEPLINK_TYPE" to ViewType.DEFAULT.value
                    )
                }
                .show(parentFragmentManager, "FRAGMENT_TAG_PRODUCT_LIST")
            // Bound to viewLifecycleOwner, so the listener is removed when the view is destroyed.
            parentFragmentManager.setFragmentResultListener(
                "COLLECTION_MOVIE_DATA",
                viewLifecycleOwner
            ) { key, result ->

            }
        } else {
            openUrl(banner?.link)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The page name is set before super.onViewCreated runs.
        setPageName(viewModel.spaceId, "normal")
        super.onViewCreated(view, savedInstanceState)
        binding!!.let { b ->

            b.layoutBackSpace.root.apply {
                // Initial title from the "SPACE_NAME_FA" argument; the Success state replaces it
                // with nameFa.
                text = requireArguments().getString("SPACE_NAME_FA").orEmpty()
                setOnClickListener {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

            b.srSpacePage.setOnRefreshListener {
                // clearAdaptersState launches a coroutine and returns at once, so the page request
                // can start before the clearing finishes.
                clearAdaptersState()

                viewModel.getConductorSpacePage()
            }

            b.layoutUiFailed.retryButton.setOnClickListener {
                viewModel.getConductorSpacePage()
            }

            // The span count comes from getGridSpanCount, and SpacePageSpanSizeLookup reads this
            // fragment to size each item.
            b.rvSpacePage.layoutManager = RTLGridLayoutManager(getGridSpanCount()).apply {
                rtlEnabled = true
            }
            (b.rvSpacePage.layoutManager as GridLayoutManager).spanSizeLookup =
                SpacePageSpanSizeLookup(this)

            // Applied before the adapter is set; on first creation the saved state is null.
            b.rvSpacePage.layoutManager?.onRestoreInstanceState(savedLayoutState)

            b.rvSpacePage.adapter = concatAdapter
            // Without an item animator, resubmitted lists update without change animations.
            b.rvSpacePage.itemAnimator = null

            pagingAdapter.addLoadStateListener(loadStateListener)
            // Must be set before listenToViewModel, because the pagination collector passes it to
            // updatePagingState.
            pagingStateListener = SpacePageCallbacks(this)

            listenToViewModel()
        }
    }

    private fun listenToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels these coroutines when the view stops and relaunches all of
            // them on each return to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each helper launches a child coroutine and returns immediately, so all four run
                // at the same time.
                collectLogicPagingState()
                collectPageState()
                filterExpiredComponent()
                collectLogicList()
            }
        }
    }

    private fun CoroutineScope.collectLogicPagingState() {
        launch {
            viewModel.paginationStateFlow.collect {
                updatePagingState(loadStateAdapter, it, pagingStateListener)
            }
        }
    }

    private fun CoroutineScope.collectPageState() {
        launch {
            viewModel.liveEventFlow.collect { pageSuccess ->
                when (pageSuccess.viewStatus) {
                    // Loading only shows the progress bar; it leaves the content and the failure
                    // layout as they are.
                    PageStatus.Loading -> binding!!.progressBar.show()
                    PageStatus.Success -> {
                        binding!!.apply {
                            srSpacePage.isRefreshing = false
                            progressBar.hide()
                            layoutBackSpace.root.text = pageSuccess.nameFa.orEmpty()
                            layoutUiFailed.container.hide()

                            val editorialComponents = pageSuccess.components
                            spaceAdapter.submitList(editorialComponents)

                            // The load-more listener is rebuilt with a threshold of 3 only when
                            // components exist, and the old one is removed first so just one stays
                            // attached.
                            if (!editorialComponents.isNullOrEmpty()) {
                                loadMoreListener?.let { rvSpacePage.removeOnScrollListener(it) }
                                loadMoreListener = rvSpacePage.addOnLoadMoreListener(3) { }
                            }
                        }
                    }

                    // Error and empty state share the same failure layout.
                    PageStatus.Error, PageStatus.EmptyState -> handleFailedStateOfView()

                    else -> {}
                }
            }
        }
    }

    // Every 20 seconds, drops components that have expired
    private fun CoroutineScope.filterExpiredComponent() {
        // The first check waits 20000 ms (20 s), and the loop ends only when the coroutine is
        // cancelled as the view stops.
        launch(defaultDispatcher) {
            delay(20000L)
            while (true) {
                viewModel.filterExpiredComponent()
                delay(20000L)
            }
        }
    }

    private fun CoroutineScope.collectLogicList() {
        launch {
            // collectLatest cancels a still-suspended submitData when newer PagingData arrives.
            viewModel.pagingDataFlow.collectLatest {
                pagingAdapter.submitData(it)
            }
        }
    }

    private fun handleFailedStateOfView() {
        // Runs in the fragment's lifecycleScope, not the view's scope.
        lifecycleScope.launch {
            clearAdaptersState()
            binding!!.progressBar.hide()
            binding!!.layoutUiFailed.container.show()
            binding!!.srSpacePage.isRefreshing = false
        }
    }

    private fun clearAdaptersState() {
        // Runs in a coroutine because submitData suspends; if the paging adapter still reports
        // items after the empty submit, the pagination state is set to EmptyAndLoading.
        lifecycleScope.launch {
            spaceAdapter.clearItems()
            pagingAdapter.submitData(PagingData.empty())
            titleHolder.setTitle("")
            spaceAdapter.submitList(null)
            if (pagingAdapter.itemCount > 0) {
                viewModel.setPaginationState(PagingState.EmptyAndLoading)
            }
        }
    }
}
