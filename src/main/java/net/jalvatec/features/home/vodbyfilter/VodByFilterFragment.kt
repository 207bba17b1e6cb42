/*
 * Shows a paged grid of search results limited by a set of selected filters, with the selection as
 * a row of removable chips and a clear button above it. User actions (open the picker, clear,
 * remove a chip, retry, scroll near the end) go to the view model, and the screen redraws from its
 * viewState and selectedFilterState flows while at least STARTED. The picker gets the current
 * selection in its arguments and answers with a fragment result that replaces it. Views are looked
 * up by hand in onCreateView; the adapters are lazy fields that outlive the view, and
 * onDestroyView detaches them and drops the binding.
 */
package net.jalvatec.features.home.vodbyfilter

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.animation.enableChangeAnimations
import binding.SingleViewBinding
import co.cytadex.base.BaseFragment
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.jalvatec.kmp.GridSpans
import com.jalvatec.kmp.search.vodbyfilter.presentation.VodByFilterViewModel
import co.cytadex.base.enum_.ViewStatus
import databinding.VodByFilterBinding
import ui.extensions.hide
import ui.extensions.show2 as show
import databinding.LayoutUiFailedBinding
import app.filter.parcel.FilterItemMapper
import app.filter.parcel.FilterItemParcelable
import io.sentry.config.b_2
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.paging.PagingAdapter
import app.paging.PagingStateUpdater
import app.paging.ThresholdScrollListener
import search.filter.adapter.FilterAdapter as SelectedFilterAdapter
import searchresults.SearchResultsAdapter as SearchAdapter
import search2.SearchItem
import co.cytadex.base.DeepLinkUtils
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import co.cytadex.base.ROUTE
import androidx.viewbinding.ViewBindings

class VodByFilterFragment : BaseFragment() {
    /**
     * The fragment itself is passed as the Koin parameter when the view model is first resolved.
     */
    val viewModel: VodByFilterViewModel by viewModel(parameters = {
        parametersOf(this)
    })
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on
     * running inside that window.
     */
    var binding: VodByFilterBinding? = null
    var scrollListener: ThresholdScrollListener? = null
    var contextMenu: VodByFilterContextMenu? = null
    var emptyStateCallback: (() -> Unit)? = { viewModel.vodSearch(false) }
    var retryAction: (() -> Unit)? = { viewModel.vodSearch(false) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_vod_by_filter, container, false)
        // Looks up each required child view; a missing one fails with its resource name
        var id = R.id.ab_search
        // The do/while(false) body runs once; any break skips the return and falls through to the
        // throw, with id still naming the view that was not found.
        do {
            // Views whose result is not kept (app bar, filter root, empty image, empty text,
            // header) are still required to exist, or inflation fails.
            ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: break
            id = R.id.empty_content
            val emptyContent = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break
            id = R.id.filter_root_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break
            id = R.id.img_filter
            val imgFilter = ViewBindings.findChildViewById<ImageView>(view, id) ?: break
            id = R.id.img_filter_clear_btn
            val imgFilterClearBtn = ViewBindings.findChildViewById<ImageView>(view, id) ?: break
            id = R.id.img_search_empty
            ViewBindings.findChildViewById<ImageView>(view, id) ?: break
            id = R.id.layout_back_vod_filter
            val layoutBackView = ViewBindings.findChildViewById<View>(view, id) ?: break
            // The back layout must itself be a Button, and that one Button fills both view slots
            // of SingleViewBinding.
            val backButton = layoutBackView as Button
            val layoutBack = SingleViewBinding(2, backButton, backButton)
            id = R.id.layout_ui_failed
            val layoutUiFailedView = ViewBindings.findChildViewById<View>(view, id) ?: break
            val layoutUiFailed = LayoutUiFailedBinding.bind(layoutUiFailedView)
            id = R.id.pb_search
            val pbSearch = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: break
            id = R.id.rv_filter_selected
            val rvFilterSelected = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break
            id = R.id.rv_vod
            val rvVod = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break
            id = R.id.txt_search_empty
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.view_header_search
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: break
            val root = view as CoordinatorLayout
            // Only the views the fragment touches later go into the binding, with the inflated
            // root as its CoordinatorLayout root.
            binding = VodByFilterBinding(
                root, emptyContent, imgFilter, imgFilterClearBtn, layoutBack,
                layoutUiFailed, pbSearch, rvFilterSelected, rvVod
            )
            return root
        } while (false)
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Copied to a local so the nullable field is smart-cast; the listener is removed while
        // binding is still set.
        val listener = scrollListener
        if (listener != null) {
            binding!!.rvVod.removeOnScrollListener(listener)
        }
        // Detaching lets the RecyclerViews release their view holders; the lazy adapters
        // themselves stay on the fragment and are attached again to the next view.
        binding!!.rvVod.adapter = null
        binding!!.rvFilterSelected.adapter = null
        scrollListener = null
        contextMenu = null
        emptyStateCallback = null
        retryAction = null
        // Cleared last because the lines above still dereference it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.imgFilter.setOnClickListener {
            // The picked filters go to the sheet, which shows them selected (the first commit's `MultiActionClickListener` case 6).
            val filterFragment = co.cytadex.filter.presentation.FilterFragment()
            // A null selection is sent as an empty list; the list is converted with toFilterItems
            // before it goes into the arguments.
            filterFragment.arguments = Bundle().apply { putParcelableArrayList("SELECT_FILTER", FilterItemMapper.toFilterItems(viewModel.selectedFilterState.value.selectedFilter.orEmpty())) }
            // Shown on the activity's fragment manager, the same one the result listener below is
            // registered on, so the picker's result reaches this fragment.
            filterFragment.show(requireActivity().supportFragmentManager, null)
            analytics.trackEvent("filter_attempt")
        }
        // The selection is emptied before the search, so the new first page (vodSearch(false))
        // sees the emptied selection.
        binding!!.imgFilterClearBtn.setOnClickListener {
            viewModel.setSelectedFilters(emptyList())
            viewModel.vodSearch(false)
        }
        (binding!!.layoutBack.backButton as Button).setOnClickListener {
            navigateBack()

        }
        // Retry restarts from the first page rather than asking for the next one.
        binding!!.layoutUiFailed.retryButton.setOnClickListener {
            viewModel.vodSearch(false)
        }

        (binding!!.layoutBack.backButton as Button).text = getString(R.string.back)

        //selected Filter Recycler
        binding!!.rvFilterSelected.layoutManager = RTLLinearLayoutManager(
            binding!!.rvFilterSelected.context, RecyclerView.HORIZONTAL, false
        )
        binding!!.rvFilterSelected.adapter = selectedFilterAdapter.value

        //Vod Recycler
        binding!!.rvVod.setHasFixedSize(false)
        binding!!.rvVod.enableChangeAnimations()

        // The span count comes from GridSpans; the cast below assigns the per-position span lookup
        // on this same layout manager.
        binding!!.rvVod.layoutManager = RTLGridLayoutManager(requireContext(), GridSpans.spanCount()).apply {
            rtlEnabled = true
        }
        (binding!!.rvVod.layoutManager as GridLayoutManager).spanSizeLookup =
            VodByFilterSpanSizeLookup(this@VodByFilterFragment)

        // lists
        binding!!.rvVod.adapter = concatAdapter.value

        // The listener pages (vodSearch(true)) only while no load is in progress.
        val scrollListener = ThresholdScrollListener(
            3,
            { viewModel.viewState.value.viewStatus != ViewStatus.LOADING },
            { viewModel.vodSearch(true) },
            true
        )
        // Kept in the field so onDestroyView can remove exactly this instance.
        binding!!.rvVod.addOnScrollListener(scrollListener)
        this.scrollListener = scrollListener

        // Callbacks for the paging state views
        contextMenu = VodByFilterContextMenu(this@VodByFilterFragment)

        // Both collectors run side by side only while the fragment is at least STARTED; they are
        // cancelled on stop and launched again on the next start.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collect view state changes
                launch {
                    // Every emission updates the paging footer and the three state views, but the
                    // list is replaced only on SUCCESS, so while loading or after an error the
                    // last results stay on screen.
                    viewModel.viewState.collect { state ->

                        PagingStateUpdater.applyPagingState(
                            errorDisplay.value,
                            state.pagingState,
                            contextMenu
                        )

                        if (state.viewStatus == ViewStatus.SUCCESS) {
                            vodAdapter.value.submitList(state.recentSearchedList)
                        }
                    }
                }

                launch {
                    viewModel.selectedFilterState.collect { state ->
                        val actorsIsEmpty = state.selectedFilter.isNullOrEmpty()
                        // A null or empty selection hides the chip row and the clear button; any
                        // selection shows both.
                        if (actorsIsEmpty) {
                            hide(binding!!.imgFilterClearBtn)
                            hide(binding!!.rvFilterSelected)
                        } else {
                            show(binding!!.rvFilterSelected)
                            show(binding!!.imgFilterClearBtn)
                        }
                        selectedFilterAdapter.value.submitList(state.selectedFilter)
                        // With no results yet this starts loading through vodSearch(true); when
                        // results are already present, a selection change starts no search from
                        // here.
                        if(viewModel.viewState.value.recentSearchedList.isEmpty()) viewModel.vodSearch(true)
                    }
                }
            }

        }


        // Registered with this fragment as lifecycle owner, so results are delivered only while it
        // is at least STARTED and the listener is dropped when it is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "SELECT_FILTER_FRAGMENT_RESULT", this
        ) { _, bundle ->
            val selectedFilters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed getter; older versions fall back to the
                // deprecated untyped one.
                bundle.getParcelableArrayList("SELECT_FILTER", FilterItemParcelable::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelableArrayList<FilterItemParcelable>("SELECT_FILTER")
            }
            // A missing list maps to an empty one, so such a result clears the selection.
            val mappedFilters = selectedFilters?.let { FilterItemMapper.toParcelableList(it) } ?: emptyList()
            viewModel.setSelectedFilters(mappedFilters)
            // Analytics gets the same mapped list that was just set on the view model.
            b_2.trackFilterApply(analytics, mappedFilters)
        }
    }

    val vodAdapter = lazy {
        // openVod is passed for two of the callbacks, and the fifth asks for the next page, the
        // same call the scroll listener makes.
        SearchAdapter({ _, _ -> }, ::openVod, ::openVod, { false }, { viewModel.vodSearch(true) }, {})
    }

    val errorDisplay = lazy {
        // retryAction is read once, at first access in onViewCreated; setting it to null later
        // does not change the adapter's action, and a null value at that point becomes a no-op.
        PagingAdapter(retryAction ?: {})
    }

    val concatAdapter = lazy {
        // Results come first and the paging footer after them, so loading and error rows appear
        // below the grid.
        ConcatAdapter(vodAdapter.value, errorDisplay.value)
    }

    internal val selectedFilterAdapter = lazy {
        // Removing a chip goes straight to the view model; the shortened list comes back through
        // the selectedFilterState collector.
        SelectedFilterAdapter(viewModel::removeItemFromFilterSelected)
    }

    /** A film of the results opens its product page (the click is reported as the search's and as a film card's, as the first commit's `FragmentLambda` case 2 does). */
    fun openVod(item: SearchItem, position: Int) {
        // Items of any other SearchItem kind are ignored.
        if (item !is SearchItem.SearchItem) return
        viewModel.sendSearchClickVod(item, position)
        AnalyticsEvents.trackVodCardClick(analytics, item.id, item.title, cardNumber = position)
        // The click is reported to the view model and analytics before navigating; a null id is
        // passed to the route builder as an empty string.
        openUrl(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PRODUCT, item.id ?: "", false).toString())
    }
}
