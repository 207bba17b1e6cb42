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

import androidx.compose.foundation.a0_2
import androidx.compose.foundation.lazy.grid.j_2
import androidx.compose.material.g0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.AppClickDispatcher
import app.ui.FragmentClickListener
import app.ui.SearchClickListener

import co.cytadex.base.BaseFragment
import co.cytadex.general.tools.CharSequenceWatcher
import co.cytadex.general.utils.FabScrollListener
import co.cytadex.general.utils.attachFabScrollListener
import co.cytadex.menu.MenuClickListener
import co.cytadex.player.ui.PlayerComposeLambda
import co.cytadex.player.ui.PlayerNavigationClickListener
import co.cytadex.recyclerview.extension.scrollToItem
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import co.cytadex.shorts.presentation.component.ShortsComponentsLambda

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jalvatec.kmp.GridSpans
import com.jalvatec.kmp.search.main.presentation.MainSearchViewModel

import databinding.FabBinding
import databinding.LayoutUiFailedBinding
import search.filter.adapter.FilterAdapter
import app.filter.parcel.FilterItemMapper
import app.filter.parcel.FilterItemParcelable

import io.sentry.config.b_2

import kotlinx.coroutines.launch

import kids.home.bannertitleinside.DispatchingProvider

import net.jalvatec.R

import org.koin.androidx.viewmodel.ext.android.viewModel

import searchresults.SearchResultsAdapter
import app.ui.binding2.SearchScreenBinding

import generated.common.PageClass

import ui.extensions.hide
import ui.extensions.makeInvisible
import ui.extensions.show2 as show
import androidx.viewbinding.ViewBindings

class SearchFragment : BaseFragment() {
    private var binding: SearchScreenBinding? = null
    private var textWatcher: CharSequenceWatcher? = null
    private val viewModel by viewModel<MainSearchViewModel>()
    private var clearClickListener: g0_2? = g0_2(this, 4)
    private var filterClickListener: j_2? = j_2(this, 4)
    private var searchActionListener: ShortsComponentsLambda? = ShortsComponentsLambda(this, 1)
    private var scrollListener: FabScrollListener? = null
    private val pageListener = PlayerComposeLambda(this, 1)
    private val retryListener = DispatchingProvider(this, 6)
    override fun getPageClass(): PageClass {
        return PageClass.SEARCH
    }

    private val filterAdapter by lazy {
        FilterAdapter(this@SearchFragment)
    }

    /**
     * The adapter asks canLoadMore before paging and calls searchPagination to load the next page.
     * Being lazy, one instance serves every view recreation.
     */
    val searchAdapter by lazy {
        SearchResultsAdapter(
            pageListener,
            retryListener,
            ::canLoadMore,
            viewModel::searchPagination
        )
    }

    // Paging is blocked while the state is in one of the two loading stages (ordinals 3 and 5).
    private fun canLoadMore(): Boolean {
        val ordinal = viewModel.searchState.value.pagingState.ordinal
        return ordinal != 3 && ordinal != 5
    }

    /**
     * When returning from the back stack, the FAB's visibility follows whether the back handler is
     * active.
     */
    override fun onBackStackPopped() {
        onVisibilityChanged(isBackHandlerActive)
    }

    /**
     * The FAB stays hidden on first entry until a visibility change shows it.
     */
    override fun onEnter() {
        onVisibilityChanged(false)
    }

    /**
     * This does nothing while binding is null, that is, before onCreateView or after
     * onDestroyView. Each call attaches a fresh scroll listener to the FAB and stores it in
     * scrollListener.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        binding?.let { binding ->
            binding.layoutBtnFabSearch.root.visibility = if (visible) View.VISIBLE else View.GONE
            scrollListener = binding.rvSearch.attachFabScrollListener(binding.layoutBtnFabSearch.fab)
            binding.layoutBtnFabSearch.fab.setOnClickListener(AppClickDispatcher(this, 3))
        }
    }

    /**
     * This needs a live view: binding!! throws if it runs after onDestroyView. It resets the list
     * to the top and re-expands the app bar with animation.
     */
    override fun onStopped() {
        binding!!.rvSearch.scrollToItem(0)
        binding!!.abSearch.setExpanded(true, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every view below is required: the lookups nest, and the first missing ID throws a
        // NullPointerException that names the resource. The binding is assigned only when all of
        // them are found.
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
                                                    val fab =
                                                        FabBinding.bind(layoutBtnFabSearch)
                                                    val layoutUiFailed =
                                                        ViewBindings.findChildViewById<View>(rootView, R.id.layout_ui_failed)
                                                    if (layoutUiFailed != null) {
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
                                                                            // The layout root must be a CoordinatorLayout; any
                                                                            // other root type makes this cast throw
                                                                            // ClassCastException.
                                                                            val rootView = rootView as CoordinatorLayout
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
                                                                            return rootView
                                                                        }

                                                                        val displayedId: Int =
                                                                            R.id.view_search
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

        val displayedId: Int = R.id.ab_search
        val resName = rootView.resources.getResourceName(displayedId)
        throw NullPointerException("Missing required view with ID: $resName")
    }

    override fun onDestroy() {
        // Analytics are released before super.onDestroy, while the fragment is still in a valid
        // state.
        getAnalytics().release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The key must match the one registered in onViewCreated, otherwise the listener outlives
        // this view.
        requireActivity().supportFragmentManager.clearFragmentResultListener("SELECT_FILTER_FRAGMENT_RESULT")
        // The watcher is removed by the same instance that was added, so it has to be cleared
        // before textWatcher is nulled.
        binding!!.edtSearch.removeTextChangedListener(textWatcher)
        textWatcher = null
        clearClickListener = null
        filterClickListener = null
        searchActionListener = null
        // searchAdapter and filterAdapter are lazy fields that outlive the view. Detaching them
        // lets the destroyed RecyclerViews be dropped, and the next view reuses the same adapters.
        binding!!.rvSearch.adapter = null
        binding!!.rvFilterSelected.adapter = null
        // This must run before binding is nulled, because the removal goes through binding.
        scrollListener?.let { listener ->
            binding!!.rvSearch.removeOnScrollListener(listener)
        }
        scrollListener = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on onCreateView having already assigned binding. The fragment lifecycle runs
        // onCreateView before onViewCreated, so binding!! holds here.
        binding!!.let { binding ->
            binding.edtSearch.addTextChangedListener(
                CharSequenceWatcher(
                    a0_2(
                        this@SearchFragment,
                        6
                    )
                ).also { textWatcher = it }
            )
            onVisibilityChanged(isBackHandlerActive)
            binding.imgFilter.setOnClickListener(MenuClickListener(this@SearchFragment, 3))
            binding.imgFilterClearBtn.setOnClickListener(
                PlayerNavigationClickListener(
                    this@SearchFragment,
                    2
                )
            )
            binding.imgSearchBar.setOnClickListener(SearchClickListener(2, this@SearchFragment, binding))
            binding.layoutUiFailed.retryButton.setOnClickListener(FragmentClickListener(this@SearchFragment, 4))

            with(binding.rvFilterSelected) {
                // Selected filters scroll horizontally in a single row.
                layoutManager = RTLLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = filterAdapter
            }

            with(binding.rvSearch) {
                setHasFixedSize(false)
                // Without an item animator, list and span changes apply immediately rather than
                // animating.
                itemAnimator = null
                setItemViewCacheSize(6)

                val activePerPage = GridSpans.spanCount()

                layoutManager = RTLGridLayoutManager(
                    requireContext(),
                    activePerPage
                ).apply {
                    rtlEnabled = true
                    // The prefetch count covers three rows. For example, with 2 spans the grid
                    // prefetches 6 items.
                    initialPrefetchItemCount = GridSpans.spanCount() * 3
                }

                (layoutManager as GridLayoutManager).spanSizeLookup =
                    SearchSpanSizeLookup()

                adapter = searchAdapter
            }

            // The icon is set once from the stored query so a recreated view shows the right state
            // before any text change.
            updateSearchIcon(viewModel.getSearchQuery().isBlank())

            // The scope belongs to the view lifecycle, so collection ends when the view is
            // destroyed. repeatOnLifecycle also stops both collectors below STARTED and restarts
            // them on return.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each flow gets its own child coroutine because collect suspends. Putting
                    // both in one coroutine would leave the second flow unread.
                    launch {
                        // Each branch relies on the declaration order of viewStatus's enum,
                        // because it matches ordinals rather than constants. Reordering that enum
                        // silently swaps the screens, and any ordinal above 4 throws.
                        viewModel.searchStateFlow.collect { searchState ->
                            when (searchState.viewStatus.ordinal) {
                                // Idle: nothing to show yet.
                                0 -> {}

                                // Loading.
                                1 -> {
                                    binding.rvSearch.makeInvisible()
                                    binding.layoutUiFailed.root.hide()
                                    binding.emptyContent.hide()
                                    binding.emptyMostSearchContent.hide()
                                    binding.pbSearch.show()
                                }

                                // Failed.
                                2 -> {
                                    binding.rvSearch.hide()
                                    binding.emptyContent.hide()
                                    binding.emptyMostSearchContent.hide()
                                    binding.pbSearch.hide()
                                    binding.layoutUiFailed.root.show()
                                }

                                // Results.
                                3 -> {
                                    val recentSearch =
                                        searchState.recentSearchedList

                                    binding.layoutUiFailed.root.hide()
                                    binding.emptyContent.hide()
                                    binding.emptyMostSearchContent.hide()
                                    binding.pbSearch.hide()
                                    searchAdapter.submitList(recentSearch)
                                    binding.rvSearch.show()

                                    // With an empty query the list is reset to the top. The scroll
                                    // is posted so it runs after the current layout work instead
                                    // of before the submitted list is laid out.
                                    if (viewModel.getSearchQuery().isEmpty()) {
                                        val resultList = binding.rvSearch
                                        resultList.post {
                                            resultList.scrollToPosition(0)
                                        }
                                    }
                                }

                                // Empty: without query and filters the most-searched placeholder is shown.
                                4 -> {
                                    binding.rvSearch.hide()
                                    binding.layoutUiFailed.root.hide()
                                    binding.pbSearch.hide()
                                    // A whitespace-only query is not empty here, so it shows
                                    // emptyContent. The search icon, by contrast, treats such a
                                    // query as blank.
                                    if (viewModel.getSearchQuery().isEmpty() && viewModel.getSelectedFilters().isEmpty()) {
                                        binding.emptyMostSearchContent.show()
                                    } else {
                                        binding.emptyContent.show()
                                    }
                                }

                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }

                    launch {
                        viewModel.filterSelectedFlow.collect{ filterState->
                            if (filterState.filters.isEmpty()){
                                binding.filterRootLayout.hide()

                            } else {
                                binding.filterRootLayout.show()
                                filterAdapter.submitList(filterState.filters)
                                // Each non-empty filter emission flags the results adapter to
                                // return to the top, since a new filter set changes the results.
                                searchAdapter.scrollToTopPending = true
                            }
                        }
                    }
                }
            }

            // The listener is tied to the fragment's lifecycle, not the view's. It is also cleared
            // explicitly in onDestroyView and registered again on each new view.
            requireActivity().supportFragmentManager.setFragmentResultListener("SELECT_FILTER_FRAGMENT_RESULT", this) { _, bundle ->
                val parcelableItems =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        bundle.getParcelableArrayList("SELECT_FILTER", FilterItemParcelable::class.java)
                    else
                        @Suppress("DEPRECATION")
                        bundle.getParcelableArrayList<FilterItemParcelable>("SELECT_FILTER")
                // A missing or null "SELECT_FILTER" list becomes an empty selection, so the view
                // model's selected filters are cleared rather than left as before.
                val selectedItems = parcelableItems?.let {
                    FilterItemMapper.toParcelableList(it)
                } ?: emptyList()
                // The view model is updated before the analytics call, so it receives the same
                // mapped list.
                viewModel.setSelectedFilter(selectedItems)
                b_2.L(getAnalytics(), selectedItems)
            }
        }
    }

    /**
     * A blank query shows the search icon, and anything else shows the clear cross. Blank includes
     * whitespace-only text, so "  " still shows the search icon.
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
