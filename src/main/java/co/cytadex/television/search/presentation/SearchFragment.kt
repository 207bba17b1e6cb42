/*
 * Runs the search screen: it builds the screen's view binding by hand from the inflated layout,
 * feeds typed text into the view model's query state, and renders the view model's search state
 * into one of a progress, failure, results or empty view. Card clicks hide the keyboard, report
 * the click to the view model, open a deep link and record analytics. A selected filter list comes
 * back as a fragment result, and the selected filters are shown as a horizontal chip row. The
 * nullable binding and the listener fields exist only between onCreateView, which sets the
 * binding, and onDestroyView, which releases them. The lazy searchAdapter takes the listener
 * lambdas with !! on first access, so it must be created while they are non-null.
 */
package co.cytadex.television.search.presentation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.cytadex.base.BaseFragment
import co.cytadex.general.tools.CharSequenceWatcher
import co.cytadex.general.utils.FabScrollListener
import co.cytadex.general.utils.attachFabScrollListener
import co.cytadex.menu.MenuClickListener
import co.cytadex.base.DeepLinkUtils
import co.cytadex.base.ROUTE
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.tools.buildProgramUrl
import co.cytadex.general.tools.hideKeyboard
import co.cytadex.general.tools.requestFocusWithKeyboard
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jalvatec.kmp.GridSpans
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.search.main.presentation.MainSearchViewModel

import databinding.FabBinding
import databinding.LayoutUiFailedBinding
import search.filter.adapter.FilterAdapter
import app.filter.parcel.FilterItemMapper
import co.cytadex.filter.presentation.FilterFragment
import app.filter.parcel.FilterItemParcelable

import io.sentry.config.b_2

import kotlinx.coroutines.launch

import net.jalvatec.R

import org.koin.androidx.viewmodel.ext.android.viewModel

import searchresults.SearchResultsAdapter
import app.ui.binding2.SearchScreenBinding
import search2.SearchEvent
import search2.SearchItem

import generated.common.PageClass

import ui.extensions.hide
import ui.extensions.makeInvisible
import ui.extensions.show2 as show
import androidx.viewbinding.ViewBindings

/**
 * Hooks from BaseFragment (onEnter, onBackStackPopped, onVisibilityChanged, onStopped) drive the
 * scroll-to-top FAB and the collapsing app bar, on top of the usual fragment view lifecycle.
 */
class SearchFragment : BaseFragment() {
    /**
     * Non-null only from onCreateView until the end of onDestroyView, so every binding!! use
     * (listeners, onStopped, updateSearchIcon) must run inside that window or it throws.
     */
    internal var binding: SearchScreenBinding? = null
    /**
     * Kept so onDestroyView can remove the same watcher instance that onViewCreated added to
     * edtSearch.
     */
    private var textWatcher: CharSequenceWatcher? = null
    /**
     * Resolved lazily through Koin's viewModel delegate, scoped to this fragment rather than to
     * its view, so query and filter state survive view recreation.
     */
    internal val viewModel by viewModel<MainSearchViewModel>()
    // (its merged lambda class, compose material's g0_2, is in no file; nothing reads the listener)
    private var clearClickListener: Any? = null
    // A program card opens the program's page.
    private var filterClickListener: ((SearchEvent.SearchProgram, Int) -> Unit)? = { program, position ->
        hideKeyboard(binding!!.edtSearch)
        viewModel.sendSearchClickProgram(program, position)
        openUrl(program.contentID.buildProgramUrl())
        // card_number is 1-based, as the first commit's j_2 case 4 reports the card.
        analytics.trackEvent(
            "program_card_click",
            "card_number" to (position + 1).toString(),
            "row_number" to program.rowNumber.toString(),
            "content_id" to program.contentID,
            "content_title" to program.title,
            "row_title" to program.rowTitle,
            "row_size" to (program.rowSize ?: ""),
            "type" to program.eventType?.name?.lowercase(java.util.Locale.ROOT),
        )
    }
    // A film or series card opens its product page; a search result is kept as a recent search first.
    private var searchActionListener: ((SearchItem, Int) -> Unit)? = { item, position ->
        hideKeyboard(binding!!.edtSearch)
        if (item is SearchItem.SubtitledItem) {
            // This branch builds the same product route from item.id as the SearchItem branch, but
            // it reports no section title to analytics and sends the click to the view model only
            // after navigating.
            openUrl(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PRODUCT, item.id, false, 6).toString())
            // The event type name is lowercased, or "normal" when the item has none; position is
            // passed unchanged, and any offset is left to trackVodCardClick.
            AnalyticsEvents.trackVodCardClick(analytics, item.id, item.title, null, item.sectionOrder, position, item.sectionSize, item.eventType?.name?.lowercase() ?: "normal")
            viewModel.sendSearchClickVod(item, position)
        }
        if (item is SearchItem.SearchItem) {
            // The two `is` checks are separate ifs, so an item of neither type does nothing beyond
            // hiding the keyboard.
            viewModel.sendSearchClickVod(item, position)
            // Only this item type is stored as a recent search, and it is stored before the
            // product page opens.
            viewModel.saveRecentSearch(item)
            openUrl(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PRODUCT, item.id, false, 6).toString())
            AnalyticsEvents.trackVodCardClick(analytics, item.id, item.title, item.sectionTitle, item.sectionOrder, position, item.sectionSize, item.eventType?.name?.lowercase() ?: "normal")
        }
    }
    /**
     * Holds the FAB scroll listener currently attached to rvSearch, so it can be removed before a
     * new one is attached or when the view is destroyed.
     */
    private var scrollListener: FabScrollListener? = null
    // A most searched card opens its product page.
    private val pageListener: (SearchItem, Int) -> Unit = { item, position ->
        hideKeyboard(binding!!.edtSearch)
        val movie = item as SearchItem.SubtitledItem
        viewModel.sendSearchMostVisited(movie, position)
        openUrl(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PRODUCT, movie.id, false, 6).toString())
        AnalyticsEvents.trackVodCardClick(analytics, movie.id, movie.title, null, movie.sectionOrder, position, movie.sectionSize, movie.eventType?.name?.lowercase() ?: "normal")
    }
    /**
     * Passed to the adapter as its last callback: it deletes the stored recent searches through
     * the view model and records a clear_recent_searches event.
     */
    private val retryListener: () -> Unit = {
        viewModel.deleteRecentSearches()
        analytics.trackEvent("clear_recent_searches")
    }
    /**
     * Identifies this screen to BaseFragment as PageClass.SEARCH.
     */
    override val pageClass: PageClass
        get() = PageClass.SEARCH

    /**
     * Each chip's remove action calls removeItemFromFilterSelected, so the view model updates the
     * selection and filterSelectedFlow re-emits, which refreshes this adapter.
     */
    private val filterAdapter by lazy {
        FilterAdapter(viewModel::removeItemFromFilterSelected)
    }

    /**
     * Created on first access, either in the text watcher or while rvSearch is set up. It captures
     * the listener values at that moment, and because it belongs to the fragment rather than the
     * view, a recreated view reuses this same adapter and the same lambdas.
     */
    val searchAdapter by lazy {
        SearchResultsAdapter(
            filterClickListener!!,
            searchActionListener!!,
            pageListener,
            ::canLoadMore,
            viewModel::searchPagination,
            retryListener
        )
    }

    // Paging is blocked while a further page loads or after the last one (ordinals 3 and 5).
    private fun canLoadMore(): Boolean {
        // Reads the state flow's current value synchronously and compares the paging state by its
        // position in the enum, so reordering that enum's constants changes which states block
        // paging.
        val ordinal = viewModel.searchStateFlow.value.pagingState.ordinal
        return ordinal != 3 && ordinal != 5
    }

    /**
     * When this screen returns to the top of the back stack, FAB visibility again follows
     * isBackHandlerActive().
     */
    override fun onBackStackPopped() {
        onVisibilityChanged(isBackHandlerActive())
    }

    /**
     * Entering the screen starts with the FAB hidden; the call also re-attaches the scroll
     * listener.
     */
    override fun onEnter() {
        onVisibilityChanged(false)
    }

    /**
     * With no binding (no view) this does nothing. With visible false the FAB container is GONE,
     * but the scroll listener and the FAB click handler are still refreshed.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        binding?.let { binding ->
            binding.layoutBtnFabSearch.root.visibility = if (visible) View.VISIBLE else View.GONE
            // Removing the previous listener before attaching a new one keeps at most one FAB
            // listener on rvSearch, however often this runs.
            scrollListener?.let { binding.rvSearch.removeOnScrollListener(it) }
            scrollListener = binding.rvSearch.attachFabScrollListener(binding.layoutBtnFabSearch.fab)
            // Scrolling to the top alone could leave the app bar collapsed, so the FAB also
            // expands it with animation to bring the search field back.
            binding.layoutBtnFabSearch.fab.setOnClickListener { binding.rvSearch.smoothScrollToPosition(0); binding.abSearch.setExpanded(true, true) }
        }
    }

    /**
     * Resets the list to the top and expands the app bar; it uses binding!!, so it relies on being
     * called only while the view exists.
     */
    override fun onStopped() {
        binding!!.rvSearch.smoothScrollToPosition(0)
        binding!!.abSearch.setExpanded(true, true)
    }

    /**
     * Looks up each required view in a fixed order, starting with ab_search, and returns the root
     * only when all are present. The first missing view in that order throws a
     * NullPointerException naming it; for example, if edt_search and pb_search are both absent,
     * only edt_search is reported.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_search, container, false)
        val abSearch = ViewBindings.findChildViewById<View>(rootView, R.id.ab_search) as AppBarLayout?
        if (abSearch != null) {
            val cltSearch = ViewBindings.findChildViewById<View>(rootView, R.id.clt_search) as CollapsingToolbarLayout?
            if (cltSearch != null) {
                val edtSearch = ViewBindings.findChildViewById<View>(rootView, R.id.edt_search) as EditText?
                if (edtSearch != null) {
                    val emptyContent =
                        ViewBindings.findChildViewById<View>(rootView, R.id.empty_content) as ConstraintLayout?
                    if (emptyContent != null) {
                        val emptyMostSearchContent =
                            ViewBindings.findChildViewById<View>(rootView, R.id.empty_most_search_content) as ConstraintLayout?
                        if (emptyMostSearchContent != null) {
                            val filterRootLayout =
                                ViewBindings.findChildViewById<View>(rootView, R.id.filter_root_layout) as ConstraintLayout?
                            if (filterRootLayout != null) {
                                val imgFilter = ViewBindings.findChildViewById<View>(rootView, R.id.img_filter) as ImageView?
                                if (imgFilter != null) {
                                    val imgFilterClearBtn =
                                        ViewBindings.findChildViewById<View>(rootView, R.id.img_filter_clear_btn) as ImageView?
                                    if (imgFilterClearBtn != null) {
                                        val imgSearchBar =
                                            ViewBindings.findChildViewById<View>(rootView, R.id.img_search_bar) as ImageView?
                                        if (imgSearchBar != null) {
                                            val imgSearchEmpty =
                                                ViewBindings.findChildViewById<View>(rootView, R.id.img_search_empty) as ImageView?
                                            if (imgSearchEmpty != null) {
                                                val layoutBtnFabSearch =
                                                    ViewBindings.findChildViewById<View>(rootView, R.id.layout_btn_fab_search)
                                                if (layoutBtnFabSearch != null) {
                                                    // The FAB include is bound through its own
                                                    // FabBinding, so binding.layoutBtnFabSearch.fab
                                                    // comes from this nested binding.
                                                    val fab =
                                                        FabBinding.bind(layoutBtnFabSearch)
                                                    val layoutUiFailed =
                                                        ViewBindings.findChildViewById<View>(rootView, R.id.layout_ui_failed)
                                                    if (layoutUiFailed != null) {
                                                        // The failure include gets its own binding; the
                                                        // retry button and the root toggled in the state
                                                        // collector are reached through it.
                                                        val statusBinding =
                                                            LayoutUiFailedBinding.bind(
                                                                layoutUiFailed
                                                            )
                                                        val pbSearch =
                                                            ViewBindings.findChildViewById<View>(rootView, R.id.pb_search) as ProgressBar?
                                                        if (pbSearch != null) {
                                                            val rvFilterSelected =
                                                                ViewBindings.findChildViewById<View>(rootView, R.id.rv_filter_selected) as RecyclerView?
                                                            if (rvFilterSelected != null) {
                                                                val rvSearch =
                                                                    ViewBindings.findChildViewById<View>(rootView, R.id.rv_search) as RecyclerView?
                                                                if (rvSearch != null) {
                                                                    val txtSearchEmpty =
                                                                        ViewBindings.findChildViewById<View>(rootView, R.id.txt_search_empty) as TextView?
                                                                    if (txtSearchEmpty != null) {
                                                                        val viewSearch =
                                                                            ViewBindings.findChildViewById<View>(rootView, R.id.view_search) as ConstraintLayout?
                                                                        if (viewSearch != null) {
                                                                            // Shadows the inflated view with a cast, so the
                                                                            // layout's root must be a CoordinatorLayout or a
                                                                            // ClassCastException is thrown here.
                                                                            val rootView = rootView as CoordinatorLayout
                                                                            // Only the views passed here are reachable later
                                                                            // through binding.
                                                                            binding = SearchScreenBinding(
                                                                                rootView,
                                                                                abSearch,
                                                                                edtSearch,
                                                                                emptyContent,
                                                                                emptyMostSearchContent,
                                                                                filterRootLayout,
                                                                                imgFilter,
                                                                                imgFilterClearBtn,
                                                                                imgSearchBar,
                                                                                fab, statusBinding,
                                                                                pbSearch,
                                                                                rvFilterSelected,
                                                                                rvSearch,
                                                                            )
                                                                            // This is the only normal exit; every other path
                                                                            // below throws.
                                                                            return rootView
                                                                        }

                                                                        // Reached only when every earlier view was found and
                                                                        // view_search alone is missing.
                                                                        val displayedId: Int =
                                                                            R.id.view_search
                                                                        // getResourceName gives the full package:type/entry
                                                                        // form of the id, so the message names the exact
                                                                        // missing view.
                                                                        val resName = rootView.resources.getResourceName(
                                                                            displayedId
                                                                        )
                                                                        throw NullPointerException(
                                                                            "Missing required view with ID: $resName"
                                                                        )
                                                                    }

                                                                    val displayedId: Int =
                                                                        R.id.txt_search_empty
                                                                    val resName = rootView.resources.getResourceName(
                                                                        displayedId
                                                                    )
                                                                    throw NullPointerException(
                                                                        "Missing required view with ID: $resName"
                                                                    )
                                                                }

                                                                val displayedId: Int = R.id.rv_search
                                                                val resName = rootView.resources.getResourceName(
                                                                    displayedId
                                                                )
                                                                throw NullPointerException("Missing required view with ID: $resName")
                                                            }

                                                            val displayedId: Int =
                                                                R.id.rv_filter_selected
                                                            val resName = rootView.resources.getResourceName(
                                                                displayedId
                                                            )
                                                            throw NullPointerException("Missing required view with ID: $resName")
                                                        }

                                                        val displayedId: Int = R.id.pb_search
                                                        val resName = rootView.resources.getResourceName(
                                                            displayedId
                                                        )
                                                        throw NullPointerException("Missing required view with ID: $resName")
                                                    }

                                                    val displayedId: Int =
                                                        R.id.layout_ui_failed
                                                    val resName = rootView.resources.getResourceName(
                                                        displayedId
                                                    )
                                                    throw NullPointerException("Missing required view with ID: $resName")
                                                }

                                                val displayedId: Int =
                                                    R.id.layout_btn_fab_search
                                                val resName = rootView.resources.getResourceName(
                                                    displayedId
                                                )
                                                throw NullPointerException("Missing required view with ID: $resName")
                                            }

                                            val displayedId: Int = R.id.img_search_empty
                                            val resName = rootView.resources.getResourceName(
                                                displayedId
                                            )
                                            throw NullPointerException("Missing required view with ID: $resName")
                                        }

                                        val displayedId: Int = R.id.img_search_bar
                                        val resName = rootView.resources.getResourceName(
                                            displayedId
                                        )
                                        throw NullPointerException("Missing required view with ID: $resName")
                                    }

                                    val displayedId: Int = R.id.img_filter_clear_btn
                                    val resName =
                                        rootView.resources.getResourceName(displayedId)
                                    throw NullPointerException("Missing required view with ID: $resName")
                                }

                                val displayedId: Int = R.id.img_filter
                                val resName = rootView.resources.getResourceName(displayedId)
                                throw NullPointerException("Missing required view with ID: $resName")
                            }

                            val displayedId: Int = R.id.filter_root_layout
                            val resName = rootView.resources.getResourceName(displayedId)
                            throw NullPointerException("Missing required view with ID: $resName")
                        }

                        val displayedId: Int = R.id.empty_most_search_content
                        val resName = rootView.resources.getResourceName(displayedId)
                        throw NullPointerException("Missing required view with ID: $resName")
                    }

                    val displayedId: Int = R.id.empty_content
                    val resName = rootView.resources.getResourceName(displayedId)
                    throw NullPointerException("Missing required view with ID: $resName")
                }

                val displayedId: Int = R.id.edt_search
                val resName = rootView.resources.getResourceName(displayedId)
                throw NullPointerException("Missing required view with ID: $resName")
            }

            val displayedId: Int = R.id.clt_search
            val resName = rootView.resources.getResourceName(displayedId)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        // Reached when the outermost lookup fails, so no other view was checked.
        val displayedId: Int = R.id.ab_search
        val resName = rootView.resources.getResourceName(displayedId)
        throw NullPointerException("Missing required view with ID: $resName")
    }

    /**
     * Asks the analytics tracker to flush before the fragment itself is destroyed; this runs once
     * per fragment, not once per view.
     */
    override fun onDestroy() {
        getAnalytics().flush()
        super.onDestroy()
    }

    /**
     * super runs first, but binding is still set here because only this method nulls it, at the
     * end.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The result listener is registered with the fragment as lifecycle owner, so it would
        // outlive the view; clearing it here pairs with the new registration made in each
        // onViewCreated.
        requireActivity().supportFragmentManager.clearFragmentResultListener("SELECT_FILTER_FRAGMENT_RESULT")
        // Removing the watcher before dropping the reference stops edtSearch from calling into the
        // fragment after the view is gone.
        binding!!.edtSearch.removeTextChangedListener(textWatcher)
        textWatcher = null
        clearClickListener = null
        // The lazy searchAdapter already holds its own references to these lambdas, so nulling the
        // fields does not change it.
        filterClickListener = null
        searchActionListener = null
        // Detaching the adapters matters because they belong to the fragment and outlive this
        // view; detaching drops the RecyclerViews' links to them.
        binding!!.rvSearch.adapter = null
        binding!!.rvFilterSelected.adapter = null
        scrollListener?.let { listener ->
            binding!!.rvSearch.removeOnScrollListener(listener)
        }
        scrollListener = null
        // Nulled last because every step above still needs the binding.
        binding = null
    }

    /**
     * Wires input, clicks, lists and state collection onto the binding made in onCreateView; it
     * assumes onCreateView returned normally.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.let { binding ->
            binding.edtSearch.addTextChangedListener(
                CharSequenceWatcher { text ->
                    // A trimmed query equal to the current one is dropped.
                    val query = text?.toString()?.trim()
                    // Null text and unchanged trimmed queries are ignored. For example, typing
                    // "abc " after "abc" trims to "abc", which equals searchQuery, so no new
                    // search starts.
                    if (query != null && query != viewModel.searchQuery) {
                        // The flag is set before the query changes, so the adapter sees it when
                        // the next result list arrives.
                        searchAdapter.scrollToTopPending = true
                        // Writes straight into the view model's mutable query state, which starts
                        // the search on the view model's side.
                        viewModel._searchQueryState.value = query
                        // A blank query shows the search icon, and any other query shows the clear
                        // cross.
                        updateSearchIcon(query.isBlank())
                    }
                }.also { textWatcher = it }
            )
            // On each new view, FAB visibility starts from isBackHandlerActive().
            onVisibilityChanged(isBackHandlerActive())
            // The filter icon opens its target through MenuClickListener with this fragment and
            // the argument 3.
            binding.imgFilter.setOnClickListener(MenuClickListener(this@SearchFragment, 3))
            binding.imgFilterClearBtn.setOnClickListener {
                // Clearing sets an empty selection, which makes filterSelectedFlow emit no items
                // and hides the chip row.
                searchAdapter.scrollToTopPending = true
                viewModel.setSelectedFilter(emptyList())
            }
            // A blank query only shows the keyboard; otherwise the query is cleared and, as the first commit's
            // SearchClickListener case 2 does, the running search is cancelled and the landing list reloaded.
            binding.imgSearchBar.setOnClickListener {
                // Decides from the view model's stored query rather than from the EditText
                // contents.
                if (viewModel.searchQuery.isBlank()) {
                    requestFocusWithKeyboard(binding.edtSearch)
                } else {
                    // Clearing the text fires the watcher with an empty query, which updates the
                    // query state and switches the icon back to search.
                    binding.edtSearch.text.clear()
                    viewModel.retrySearchQuery()
                }
            }
            // The first commit's retry (FragmentClickListener case 4) reports it (its `logRetry`, held by no file, is the retry's `error_handling`).
            binding.layoutUiFailed.retryButton.setOnClickListener {
                // The failure layout is hidden at once instead of waiting for the new LOADING
                // state.
                viewModel.retrySearchQuery()
                binding.layoutUiFailed.root.hide()
                AnalyticsEvents.trackErrorHandling(analytics)
            }

            with(binding.rvFilterSelected) {
                // The selected filters scroll horizontally in a single row.
                layoutManager = RTLLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = filterAdapter
            }

            with(binding.rvSearch) {
                // Item count changes with every result list, so the size is not fixed. Without an
                // item animator, replacing the list is not animated, and six off-screen item views
                // stay cached.
                setHasFixedSize(false)
                itemAnimator = null
                setItemViewCacheSize(6)

                // The number of grid columns comes from GridSpans and is used both for the layout
                // and for prefetching.
                val activePerPage = GridSpans.spanCount()

                layoutManager = RTLGridLayoutManager(
                    requireContext(),
                    activePerPage
                ).apply {
                    rtlEnabled = true
                    // Prefetches three rows; for example, with 4 spans, 12 items are prefetched.
                    initialPrefetchItemCount = GridSpans.spanCount() * 3
                }

                (layoutManager as GridLayoutManager).spanSizeLookup =
                    SearchSpanSizeLookup()

                // The first access here creates the lazy searchAdapter unless the text watcher
                // already did.
                adapter = searchAdapter
            }

            // Sets the icon to match a query the view model may still hold from an earlier view.
            updateSearchIcon(viewModel.searchQuery.isBlank())

            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so no UI is updated in the background.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Two child launches let the search state and the filter selection be
                    // collected at the same time.
                    launch {
                        // Each branch matches a constant of viewStatus's enum; other states show nothing new.
                        viewModel.searchStateFlow.collect { searchState ->
                            when (searchState.viewStatus) {
                                // Idle: nothing to show yet.
                                ViewStatus.IDLE -> {}

                                // Loading.
                                ViewStatus.LOADING -> {
                                    // While loading, the list is made invisible instead of hidden
                                    // as in the failed and empty branches, and every other content
                                    // view is hidden before the progress bar appears.
                                    binding.rvSearch.makeInvisible()
                                    binding.layoutUiFailed.root.hide()
                                    binding.emptyContent.hide()
                                    binding.emptyMostSearchContent.hide()
                                    binding.pbSearch.show()
                                }

                                // Failed.
                                ViewStatus.FAILED -> {
                                    binding.rvSearch.hide()
                                    binding.emptyContent.hide()
                                    binding.emptyMostSearchContent.hide()
                                    binding.pbSearch.hide()
                                    binding.layoutUiFailed.root.show()
                                }

                                // Results.
                                ViewStatus.SUCCESS -> {
                                    // On success the adapter always receives the state's
                                    // recentSearchedList, whether or not a query is set.
                                    val recentSearch =
                                        searchState.recentSearchedList

                                    binding.layoutUiFailed.root.hide()
                                    binding.emptyContent.hide()
                                    binding.emptyMostSearchContent.hide()
                                    binding.pbSearch.hide()
                                    searchAdapter.submitList(recentSearch)
                                    binding.rvSearch.show()

                                    // With no query, the scroll to the top is posted so it runs
                                    // after the layout pass that follows submitList.
                                    if (viewModel.searchQuery.isEmpty()) {
                                        val resultList = binding.rvSearch
                                        resultList.post {
                                            resultList.scrollToPosition(0)
                                        }
                                    }
                                }

                                // Empty: without query and filters the most-searched placeholder is shown.
                                ViewStatus.EMPTY_STATE -> {
                                    // Both empty views start hidden in LOADING, SUCCESS and
                                    // FAILED, so only one of them can be visible here.
                                    binding.rvSearch.hide()
                                    binding.layoutUiFailed.root.hide()
                                    binding.pbSearch.hide()
                                    // For example, query "abc" with no filters shows emptyContent,
                                    // while an empty query with one filter selected also shows
                                    // emptyContent.
                                    if (viewModel.searchQuery.isEmpty() && viewModel.filterSelected.isEmpty()) {
                                        binding.emptyMostSearchContent.show()
                                    } else {
                                        binding.emptyContent.show()
                                    }
                                }

                                else -> {}
                            }
                        }
                    }

                    launch {
                        // An empty selection hides the chip row without submitting an empty list
                        // to the adapter; a non-empty one shows the row and asks the results to
                        // scroll to the top.
                        viewModel.filterSelectedFlow.collect{ filterState->
                            if (filterState.items.isEmpty()){
                                binding.filterRootLayout.hide()

                            } else {
                                binding.filterRootLayout.show()
                                filterAdapter.submitList(filterState.items)
                                searchAdapter.scrollToTopPending = true
                            }
                        }
                    }
                }
            }

            // Registered on the activity's fragment manager, so whichever fragment sets a result
            // under this same key reaches this listener.
            requireActivity().supportFragmentManager.setFragmentResultListener("SELECT_FILTER_FRAGMENT_RESULT", this) { _, bundle ->
                val parcelableItems =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        // API 33 and later use the typed overload; older versions fall back to the
                        // deprecated untyped call.
                        bundle.getParcelableArrayList("SELECT_FILTER", FilterItemParcelable::class.java)
                    else
                        @Suppress("DEPRECATION")
                        bundle.getParcelableArrayList<FilterItemParcelable>("SELECT_FILTER")
                // A missing or unreadable list becomes an empty selection, which clears every
                // filter.
                val selectedItems = parcelableItems?.let {
                    FilterItemMapper.toParcelableList(it)
                } ?: emptyList()
                // The mapped items replace the whole selection in the view model, and the same
                // list is then passed to trackFilterApply with the analytics tracker.
                viewModel.setSelectedFilter(selectedItems)
                b_2.trackFilterApply(getAnalytics(), selectedItems)
            }
        }
    }

    /**
     * Maps a blank query to the search drawable and any other query to the white cross. It is
     * called when the view is created and on every accepted text change, and it needs a live
     * binding.
     */
    private fun updateSearchIcon(isQueryBlank: Boolean) {
        val iconRes = when (isQueryBlank) {
            true -> R.drawable.ic_search
            false -> R.drawable.ic_cross_white_24
        }

        binding!!.imgSearchBar.setImageDrawable(
            requireContext().getDrawable(iconRes)
        )
    }
}
