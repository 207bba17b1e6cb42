/*
 * Shows one scrolling list built from five stacked adapters (header, description, episodes,
 * loading row, empty state) and fills it from the parent screen's view model. Each kidsSections
 * emission updates the header, description and episode list and hides the loading row. The scroll
 * listener asks for more episodes and shows the loading row. The adapters live as long as the
 * fragment, but the scroll listener and the RecyclerView's adapter follow the view: they are
 * attached in onViewCreated and detached in onDestroyView.
 */
package net.jalvatec.features.kid.collection.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import co.cytadex.base.BaseFragment
import co.cytadex.recyclerview.extension.UserScrollTrackingListener
import com.jalvatec.kmp.productkids.presentation.ValbeNixViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.loading.LoadingAdapter
import net.jalvatec.databinding.FragmentKidsAllInformationBinding
import net.jalvatec.features.kid.collection.ValbeNixFragment
import valbenix.ValbeNixAdapter
import app.kids.season.ValbeNixItemEpisode

class KidsAllInformationFragment: BaseFragment() {
    var binding: FragmentKidsAllInformationBinding? = null

    /**
     * Lazy so the parent is looked up only after attachment; a parent that is not a
     * ValbeNixFragment makes the cast throw.
     */
    private val viewModel: ValbeNixViewModel by lazy { (requireParentFragment() as ValbeNixFragment).viewModel }

    // Requests the next page once the list is scrolled close to its end.
    private var scrollListener: UserScrollTrackingListener? = createScrollListener()

    private fun createScrollListener(): UserScrollTrackingListener =
        UserScrollTrackingListener(Ref.BooleanRef()) { _, firstVisiblePosition, itemCount, visibleCount ->
            if (!loadingAdapter.isLoading && firstVisiblePosition + visibleCount + 2 > itemCount) {
                viewModel.getEpisodes()
                loadingAdapter.setLoading(true)
                false
            } else {
                true
            }
        }
    private var collectionObserver: ((Any) -> Unit)? = { }
    private var retryAction: (() -> Unit)? = { }
    private val headerAdapter by lazy { ValbeNixHeaderAdapter() }
    /**
     * The click lambda reads collectionObserver at tap time, so once onDestroyView nulls it, taps
     * do nothing.
     */
    private val itemAdapter by lazy { ValbeNixAdapter(episodeClickListener = { item: ValbeNixItemEpisode, _: Int -> collectionObserver?.invoke(item); Unit }) }
    private val emptyStateAdapter by lazy { EmptyStateAdapter(retryAction) }
    private val descriptionAdapter by lazy { ValbeNixDescriptionAdapter() }
    private val loadingAdapter: LoadingAdapter by lazy { LoadingAdapter() }
    private val concatAdapter: ConcatAdapter by lazy {
        val concatAdapterConfig = ConcatAdapter.Config.Builder().apply {
            // With isolation off, equal view type numbers from different child adapters are
            // treated as one type, so child adapters must not reuse each other's numbers for
            // different layouts.
            setIsolateViewTypes(false)
        }.build()
        ConcatAdapter(concatAdapterConfig, headerAdapter, descriptionAdapter, itemAdapter, loadingAdapter, emptyStateAdapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentKidsAllInformationBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        parentFragmentManager.clearFragmentResultListener("COLLECTION_MOVIE_DATA")
        collectionObserver = null
        retryAction = null
        val recyclerView = binding!!.root
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        binding!!.root.adapter = null
        scrollListener = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shouldTrackView = false
        super.onViewCreated(view, savedInstanceState)
        binding!!.root.apply {
            adapter = concatAdapter
            if (scrollListener == null) scrollListener = createScrollListener()
            scrollListener?.let { addOnScrollListener(it) }
        }
        listenToViewModel()

    }

    private fun listenToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.kidsSections.collect { sections ->
                headerAdapter.setText(sections?.title)
                // Read as a one-off snapshot, so the description only changes when kidsSections
                // emits again.
                descriptionAdapter.setText(viewModel.productInfo.value.valbeNixMainInfo?.story)
                itemAdapter.submitList(sections?.items)
                loadingAdapter.setLoading(false)
            }
        }
    }
}
