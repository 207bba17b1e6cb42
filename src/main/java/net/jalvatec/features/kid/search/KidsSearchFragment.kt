/*
 * Runs the kids search screen: it types a query into the view model, shows the paged results in a
 * grid and opens a chosen result on its kids page. onCreateView looks up every view by hand and
 * builds the binding, which stays set until onDestroyView. onViewCreated wires the grid, the
 * paging scroll listener, the text watcher and the click handlers. It then collects two view model
 * flows: parental control state, which decides whether the warning fades in and out with the
 * search bar, and the UI state, which feeds the results and paging placeholder adapters.
 * onDestroyView removes the listeners and adapter before clearing the binding.
 */
package net.jalvatec.features.kid.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import app.paging.PagingAdapter
import app.paging.PagingStateUpdater
import co.cytadex.base.BaseFragment
import co.cytadex.general.tools.CharSequenceWatcher
import co.cytadex.general.tools.hideKeyboard
import co.cytadex.general.tools.requestFocusWithKeyboard
import co.cytadex.menu.MenuClickListener
import co.cytadex.navigation.model.kids.ValbeNixNavigationModel
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import com.jalvatec.kmp.analytics.thirdparty.trackErrorHandling
import com.jalvatec.kmp.ui.state.PagingState
import com.jalvatec.kmp.gridSpanCount
import com.jalvatec.kmp.search.kids.presentation.KidsSearchViewModel
import databinding.LayoutUiFailedBinding
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import android.view.animation.AccelerateDecelerateInterpolator
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.paging.ThresholdScrollListener as PaginationScrollListener
import search.adapter.SearchResultsAdapter
import search2.SearchItem
import searchbinding.FragmentKidsSearchBinding
import generated.common.PageClass
import ui.extensions.hide
import ui.extensions.makeInvisible
import ui.extensions.show2 as show

class KidsSearchFragment : BaseFragment() {
    /**
     * Non-null only from onCreateView until the end of onDestroyView; every binding!! outside that
     * window throws a NullPointerException.
     */
    var binding: FragmentKidsSearchBinding? = null
    private val viewModel by viewModel<KidsSearchViewModel>()

    override val pageClass get() = PageClass.KIDS_SEARCH

    /**
     * Written only by the parental control collector and read by collapseSearchBar and
     * expandSearchBar. It stays false until the first enabled state arrives, so the warning is not
     * animated before then.
     */
    private var parentalControlEnabled = false

    /**
     * These three are kept in fields only so that onDestroyView can detach or drop them.
     */
    private var searchTextWatcher: CharSequenceWatcher? = null
    private var paginationListener: PaginationScrollListener? = null
    private var stateHandler: KidsSearchActionsProvider? = null

    /**
     * The lazy adapters belong to the fragment, not the view, so they outlive a destroyed view;
     * onDestroyView unsets the RecyclerView's adapter for that reason.
     */
    internal val resultsAdapter by lazy { SearchResultsAdapter(::openItem) }
    /**
     * The placeholder's retry action calls viewModel.refresh(); the failed layout's retry button
     * takes a different path.
     */
    private val placeholderAdapter by lazy { PagingAdapter { viewModel.refresh() } }
    /**
     * The results come first, so the paging placeholder rows always sit after the last result.
     */
    internal val concatAdapter by lazy { ConcatAdapter(resultsAdapter, placeholderAdapter) }

    /** A result opens its kids page (the serial page, as the kids space's cards do) and is kept in the kids recent searches. */
    fun openItem(item: SearchItem.SearchItem, position: Int) {
        // A result with a null id is still saved, and it is navigated to with an empty id.
        viewModel.saveRecentSearch(item)
        postNavigate(
            R.id.kids_search_fragment,
            R.id.action_kids_fragment_to_kids_collection_fragment,
            bundleOf("navigationModel" to ValbeNixNavigationModel(item.id.orEmpty()))
        )
    }

    /**
     * Shows the tappable bar in place of the text field and cancel icon, fades the parental
     * warning out over 500 ms when parental control is on, and then hides the keyboard.
     */
    fun collapseSearchBar() {
        binding!!.apply {
            layoutSearchBar.show()
            edtSearch.makeInvisible()
            imgCancel.makeInvisible()

            if (parentalControlEnabled) {
                val v = parentalSearchWarningView
                // The view is hidden only in the end action, so it stays laid out while its alpha
                // drops from its current value to 0.
                v.animate().alpha(0f).setDuration(500).setInterpolator(AccelerateDecelerateInterpolator()).withEndAction {
                    v.hide()
                }.start()
            }

            edtSearch.hideKeyboard()
        }
    }

    /**
     * Does the opposite of collapseSearchBar: it swaps the bar for the text field and cancel icon,
     * fades the warning in over 500 ms when parental control is on, and puts focus and the
     * keyboard on the field.
     */
    fun expandSearchBar() {
        binding!!.apply {
            layoutSearchBar.hide()
            edtSearch.show()
            imgCancel.show()
            edtSearch.requestFocus()

            if (parentalControlEnabled) {
                val v = parentalSearchWarningView
                // Starting from alpha 0 before making the view visible keeps it from flashing
                // fully opaque before the fade-in.
                v.alpha = 0f
                v.visibility = View.VISIBLE
                v.animate().alpha(1f).setDuration(500).setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
            }

            edtSearch.requestFocusWithKeyboard()
        }
    }

    /**
     * Checks each required child view the way a generated binding's bind would, and throws a
     * NullPointerException naming the missing resource. The root must be a LinearLayout, or the
     * cast below throws ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate =
            inflater.inflate(R.layout.fragment_kids_search, container, false)
        val editSearch = ViewBindings.findChildViewById<View>(inflate, R.id.edit_search) as EditText?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.edit_search
                )
            )
        val imgBack = ViewBindings.findChildViewById<View>(inflate, R.id.img_back) as ImageButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.img_back
                )
            )
        val imgCancel = ViewBindings.findChildViewById<View>(inflate, R.id.img_cancel) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.img_cancel
                )
            )
        // The result is dropped here and at the other unassigned lookups; they only check that the
        // view exists, because the binding constructor does not take them.
        ViewBindings.findChildViewById<View>(inflate, R.id.img_empty) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.img_empty
                )
            )
        ViewBindings.findChildViewById<View>(inflate, R.id.img_search_bar) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.img_search_bar
                )
            )
        val layoutEmpty = ViewBindings.findChildViewById<View>(inflate, R.id.layout_empty) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.layout_empty
                )
            )
        val failedView = ViewBindings.findChildViewById<View>(inflate, R.id.layout_kids_search_ui_failed)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.layout_kids_search_ui_failed
                )
            )
        // Wrapping the failed layout in its own binding gives access to the retryButton and root
        // used in onViewCreated.
        val layoutFailed = LayoutUiFailedBinding.bind(failedView)
        val layoutSearchBar = ViewBindings.findChildViewById<View>(inflate, R.id.layout_search_bar) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.layout_search_bar
                )
            )
        ViewBindings.findChildViewById<View>(inflate, R.id.layout_search_input_box) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.layout_search_input_box
                )
            )
        val parentalSearchWarningText =
            ViewBindings.findChildViewById<View>(inflate, R.id.parental_search_warning_text) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.parental_search_warning_text)
                )
        val parentalSearchWarningView =
            ViewBindings.findChildViewById<View>(inflate, R.id.parental_search_warning_view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.parental_search_warning_view)
                )
        val progressSearchLoad =
            ViewBindings.findChildViewById<View>(inflate, R.id.progress_search_load) as ProgressBar?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.progress_search_load)
                )
        val rvKidsSearch = ViewBindings.findChildViewById<View>(inflate, R.id.rv_kids_search) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.rv_kids_search
                )
            )
        val viewLine = ViewBindings.findChildViewById<View>(inflate, R.id.view_line)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.view_line
                )
            )
        val linearLayout = inflate as LinearLayout
        // The arguments are matched by position, so this order must follow the constructor's
        // parameter order.
        this.binding = FragmentKidsSearchBinding(
            linearLayout,
            editSearch,
            imgBack,
            imgCancel,
            layoutEmpty,
            layoutFailed,
            layoutSearchBar,
            parentalSearchWarningText,
            parentalSearchWarningView,
            progressSearchLoad,
            rvKidsSearch,
            viewLine
        )
        return linearLayout
    }

    /**
     * The screen name is set before super.onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analytics.setScreenName("search_kids")
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            val recyclerView = rvKidsSearch
            // Fails early when the fragment is not attached
            requireContext()
            val span = gridSpanCount()
            val rtlGridLayoutManager = RTLGridLayoutManager(span)
            rtlGridLayoutManager.rtlEnabled = true
            recyclerView.layoutManager = rtlGridLayoutManager

            // This cast works only because the manager set just above is an RTLGridLayoutManager
            // used as a GridLayoutManager.
            val layoutManager =
                recyclerView.layoutManager as GridLayoutManager
            layoutManager.spanSizeLookup = KidsSearchSpanSizeLookup(this@KidsSearchFragment)
            recyclerView.adapter = concatAdapter
            // With no item animator, list updates from submitList show without change animations.
            recyclerView.itemAnimator = null
            // Pages only while the list is idle (no page loading, failed or past the last).
            val loadingCheck = { viewModel.uiState.value.pagingState == PagingState.IDLE }
            val loadNextPage = { viewModel.reload() }
            // The listener calls viewModel.reload() only when loadingCheck returns true.
            val scrollListener = PaginationScrollListener(10, loadingCheck, loadNextPage, true)
            recyclerView.addOnScrollListener(scrollListener)
            this@KidsSearchFragment.paginationListener = scrollListener

            // The bar's first state follows the query stored in the view model, so a view
            // recreated with a non-empty query opens expanded.
            val casualQuery = viewModel.getQuery()
            if (casualQuery.isEmpty()) {
                collapseSearchBar()
            } else {
                expandSearchBar()
            }

            // The text is trimmed and pushed only when it differs from the current query. For
            // example, if the query is "cat", typing "cat " gives "cat" again and emits nothing,
            // while a null text is ignored.
            val onQueryChanged = { query: CharSequence? ->
                if (query != null) {
                    val normalized = query.toString().trim()
                    if (normalized != viewModel.getQuery()) {
                        viewModel.queryFlow.value = normalized
                    }
                }
            }

            val watcher = CharSequenceWatcher(onQueryChanged)
            edtSearch.addTextChangedListener(watcher)
            this@KidsSearchFragment.searchTextWatcher = watcher

        }
        // The click lambdas below capture this reference to the current binding.
        val currentBinding = binding!!

        currentBinding.layoutSearchBar.setOnClickListener { expandSearchBar() }
        // Clearing the text runs the watcher with an empty string, which resets queryFlow unless
        // the query is already empty.
        currentBinding.imgCancel.setOnClickListener {
            // The text is emptied in place before the bar collapses.
            currentBinding.edtSearch.text.clear()
            collapseSearchBar()
        }
        currentBinding.imgBack.setOnClickListener(MenuClickListener(this, 4))
        // Cancels any running search job, starts observing the query again, hides the failed
        // layout and records the error handling event.
        currentBinding.layoutKidsSearchUiFailed.retryButton.setOnClickListener {
            viewModel.run {
                searchJob?.cancel(null)
                observeSearchQuery()
            }
            binding!!.layoutKidsSearchUiFailed.root.hide()
            analytics.trackErrorHandling()
        }

        lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.parentalControlState.collect { state ->
                    if (!state.isEnabled) {
                        parentalControlEnabled = false
                        return@collect
                    }
                    parentalControlEnabled = true
                    val warningText = binding!!.parentalSearchWarningText
                    // The minimum and maximum ages are formatted into the warning string.
                    warningText.text = context?.resources?.getString(
                        R.string.search_parental_control_warning,
                        state.minAge,
                        state.maxAge
                    )
                }
            }
        }

        // Created here and cleared in onDestroyView; it is passed to each paging state update
        // below.
        stateHandler = KidsSearchActionsProvider(this)
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    val layoutManager =
                        binding!!.rvKidsSearch.layoutManager as LinearLayoutManager
                    // When the first item is fully visible, the list is scrolled back to position
                    // 0 so that the top stays in view after the new list arrives.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        binding!!.rvKidsSearch.scrollToPosition(0)
                    }
                    // The callback runs once the new list is committed, so the placeholder rows
                    // are updated only after the results they follow.
                    resultsAdapter.submitList(state.latestSearchedList) {
                        PagingStateUpdater.applyPagingState(placeholderAdapter, state.pagingState, stateHandler)
                    }
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden each time the fragment pauses, not only when the search bar
        // collapses.
        binding!!.edtSearch.hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each step uses binding!!, so it must run before binding is cleared at the end. Unsetting the
     * adapter releases the fragment-held adapters from the destroyed RecyclerView.
     */
    override fun onDestroyView() {
        stateHandler = null

        binding!!.edtSearch.removeTextChangedListener(searchTextWatcher)
        searchTextWatcher = null

        paginationListener?.let { binding!!.rvKidsSearch.removeOnScrollListener(it) }
        paginationListener = null

        binding!!.rvKidsSearch.setAdapter(null)
        super.onDestroyView()
        binding = null
    }
}
