/*
 * Shows a paged list of episodes for one tag. It builds a ListBinding by hand, then fills the list
 * with a ConcatAdapter of episodes followed by a load-state footer. It collects the view model's
 * state while the view is STARTED. Loads start when the view model is created, and later through
 * the threshold scroll listener, the footer action and the retry button, each using the state's
 * tagId or the constructor one. Episode clicks open a route and log analytics. Listeners,
 * callbacks and the binding are set up in onCreateView and onViewCreated and released in
 * onDestroyView.
 */
package co.cytadex.television.presentation.fragments.episodebytag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.animation.enableChangeAnimations
import co.cytadex.base.BaseFragment
import co.cytadex.base.buildRouteString
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.FabScrollListener
import co.cytadex.general.utils.attachFabScrollListener
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import wellalio.WellaLioAdapter
import com.jalvatec.kmp.ui.state.PagingState
import wellalio.EpisodeClickListener
import databinding.FabBinding
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.paging.PagingAdapter
import app.paging.ThresholdScrollListener
import databinding.LayoutUiFailedBinding
import viewbinding.BackButtonBinding
import app.data.ListBinding

class WellaLioFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; PagingCallbacks and RetryClickListener
     * reach views through it.
     */
    internal var binding: ListBinding? = null
    private var fabScrollListener: FabScrollListener? = null
    private var endlessScrollListener: ThresholdScrollListener? = null
    private var pagingCallbacks: PagingCallbacks? = null
    /**
     * Koin builds the view model with the "tagId" argument; requireArguments throws if the
     * fragment has no arguments.
     */
    internal val viewModel: EpisodesByTagViewModel by viewModel {
        parametersOf(requireArguments().getString("tagId"))
    }
    /**
     * Lazy, so it captures itemActionListener at first use in onViewCreated; a recreated view
     * reuses this same adapter even though onDestroyView nulls the field.
     */
    private val episodesAdapter: WellaLioAdapter by lazy {
        WellaLioAdapter(itemActionListener!!)
    }
    private val loadStateAdapter: PagingAdapter by lazy {
        PagingAdapter(ReloadEpisodesAction(this))
    }
    /**
     * Episodes come first and the load-state footer second, so the footer always sits after the
     * last episode.
     */
    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(episodesAdapter, loadStateAdapter)
    }

    private var itemActionListener: EpisodeClickListener? = null

    init {
        // Set at construction so it exists before episodesAdapter is first built; a click turns
        // isSerial and the id into a route, opens it, and logs the id and name.
        itemActionListener = object : EpisodeClickListener {
            override fun onEpisodeClick(
                episodeId: String,
                episodeName: String?,
                episodeIndex: Int,
                isSerial: Boolean?,
            ) {
                val route = buildRouteString(isSerial, episodeId)
                openUrl(route)
                AnalyticsEvents.trackGoToProgram(
                    analytics = analytics,
                    contentId = episodeId,
                    contentTitle = episodeName,
                )
            }
        }
    }

    /**
     * The previous FAB scroll listener is removed before a new one is attached, so repeated
     * visibility changes don't stack listeners; the FAB scrolls the list back to position 0.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        binding?.let {
            it.pager.root.visibility = if (visible) View.VISIBLE else View.GONE
            fabScrollListener?.let { l -> it.list.removeOnScrollListener(l) }
            fabScrollListener = binding!!.list.attachFabScrollListener(binding!!.pager.fab)
            binding!!.pager.fab.setOnClickListener {
                binding?.list?.smoothScrollToPosition(0)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_episode_tag, container, false)
        // Each required child is looked up in turn; the first one missing is reported
        var missingId = R.id.layout_back_episode_tag
        val backView = ViewBindings.findChildViewById<View>(view, R.id.layout_back_episode_tag)
        if (backView != null) {
            val backButton = backView as Button
            val header = BackButtonBinding(backButton, backButton)
            missingId = R.id.layout_btn_fab_episode_tag
            val fabView = ViewBindings.findChildViewById<View>(view, R.id.layout_btn_fab_episode_tag)
            if (fabView != null) {
                val pager = FabBinding.bind(fabView)
                missingId = R.id.layout_ui_failed
                val failedView = ViewBindings.findChildViewById<View>(view, R.id.layout_ui_failed)
                if (failedView != null) {
                    val failed = LayoutUiFailedBinding.bind(failedView)
                    missingId = R.id.pb_episode_by_tag
                    val progressBar = ViewBindings.findChildViewById<View>(view, R.id.pb_episode_by_tag) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.rv_episode_by_tag
                        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv_episode_by_tag) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.txt_empty_state
                            val emptyText = ViewBindings.findChildViewById<View>(view, R.id.txt_empty_state) as TextView?
                            if (emptyText != null) {
                                // Reached only when all six children exist; the root must be a
                                // LinearLayout or this cast throws.
                                val root = view as LinearLayout
                                binding = ListBinding(root, header, pager, failed, progressBar, recyclerView, emptyText)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the first id not found; for example, if the progress bar is absent it is
        // pb_episode_by_tag and the later ids are never checked.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The page name uses the state's tagId when set, otherwise the id the view model was built
        // with.
        val effectiveTagId = viewModel.state.value.tagId ?: viewModel.tagId
        setPageName(effectiveTagId, "normal")
        super.onViewCreated(view, savedInstanceState)

        // Collection only runs once the view reaches STARTED, which is after this method has set
        // the adapter and pagingCallbacks.
        listenToViewModel()

        // Applies the current visibility once, now that binding exists.
        onVisibilityChanged(isVisible)
        binding!!.list.apply {
            adapter = concatAdapter
            enableChangeAnimations()
            setHasFixedSize(false)
            // The listener is enabled only while pagingState is IDLE, and its onLoadMore asks for
            // the next page.
            endlessScrollListener = ThresholdScrollListener(
                threshold = 10,
                isEnabled = { viewModel.state.value.pagingState == PagingState.IDLE },
                onLoadMore = ReloadEpisodesAction(this@WellaLioFragment),
                false,
            )
            addOnScrollListener(endlessScrollListener!!)
        }
        binding!!.header.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding!!.container.retryButton.setOnClickListener(RetryClickListener(this@WellaLioFragment))
        // Assigned after listenToViewModel, which is fine because the collector's first emission
        // comes only after onViewCreated returns.
        pagingCallbacks = PagingCallbacks(this)
    }

    private fun listenToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts on
            // return, and the StateFlow then delivers the latest state again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect { state ->
                        when (state.viewStatus) {
                            // UNINITIALIZED and any status not listed below leave the UI
                            // unchanged.
                            ViewStatus.UNINITIALIZED -> Unit

                            ViewStatus.LOADING,
                            ViewStatus.EMPTY_ERROR,
                            -> {
                                // For LOADING and EMPTY_ERROR, only the footer and the callbacks'
                                // views follow pagingState; the episode list keeps its items.
                                PagingStateUpdater.applyPagingState(
                                    adapter = loadStateAdapter,
                                    pagingState = state.pagingState,
                                    callbacks = pagingCallbacks,
                                )
                            }

                            ViewStatus.UPDATE_LIST -> {
                                // The empty text is updated in the callback passed with the list,
                                // so it matches the submitted items; for example, zero episodes
                                // makes it VISIBLE.
                                episodesAdapter.submitList(state.episodes) {
                                    binding?.emptyText?.visibility =
                                        if (state.episodes.isEmpty()) View.VISIBLE else View.GONE
                                }

                                // The back button label comes from state.message only while it is
                                // still empty, so later messages never replace it.
                                if (binding!!.header.backButton.text.isEmpty()) {
                                    binding!!.header.backButton.text = state.message
                                }
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Each removal below dereferences binding with !!, so binding must still be set when this
     * runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pagingCallbacks = null
        itemActionListener = null
        fabScrollListener?.let {
            binding!!.list.removeOnScrollListener(it)
            fabScrollListener = null
        }
        endlessScrollListener?.let {
            binding!!.list.removeOnScrollListener(it)
            endlessScrollListener = null
        }
        // Detaching the adapter leaves the fragment-held adapters, which outlive this view, no
        // longer attached to it.
        binding!!.list.adapter = null
        binding = null
    }

}
