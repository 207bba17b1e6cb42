/*
 * Shows related items for the parent screen in a RecyclerView made of three concatenated adapters:
 * the item list, a loading row and an empty state. It takes the view model from the parent
 * ValbeNixFragment. While the view lives, it pushes every related emission into the item list and
 * hides the loading row.
 */
package net.jalvatec.features.kid.collection.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import co.cytadex.base.BaseFragment
import com.jalvatec.kmp.productkids.presentation.ValbeNixViewModel
import kotlinx.coroutines.launch
import app.loading.LoadingAdapter
import net.jalvatec.databinding.FragmentKidsRelatedBinding
import net.jalvatec.features.kid.collection.ValbeNixFragment
import valbenix.ValbeNixAdapter
import app.kids.season.ValbeNixItemEpisode

class KidsRelatedFragment: BaseFragment() {

    var binding: FragmentKidsRelatedBinding? = null

    /**
     * Lazy so the parent is looked up only after attachment; a parent that is not a
     * ValbeNixFragment makes the cast throw.
     */
    private val viewModel: ValbeNixViewModel by lazy { (requireParentFragment() as ValbeNixFragment).viewModel }
    private var pagingCallback: (() -> Unit)? = { }
    private var itemCallback: ((Any) -> Unit)? = { }
    private val loadingState: LoadingAdapter by lazy { LoadingAdapter() }
    /**
     * Taps go through itemCallback at click time, so after onDestroyView sets it to null, taps on
     * the list are ignored.
     */
    private val headerAdapter by lazy { ValbeNixAdapter(episodeClickListener = { item: ValbeNixItemEpisode, _: Int -> itemCallback?.invoke(item); Unit }) }
    private val emptyStateAdapter by lazy { EmptyStateAdapter(pagingCallback) }
    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(
            ConcatAdapter.Config.Builder().apply {
                setIsolateViewTypes(false)
            }.build(),
            headerAdapter,
            loadingState,
            emptyStateAdapter,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentKidsRelatedBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        parentFragmentManager.clearFragmentResultListener("COLLECTION_MOVIE_DATA")
        binding!!.recyclerViewRelated.adapter = null
        pagingCallback = null
        itemCallback = null
        parentFragmentManager.clearFragmentResultListener("COLLECTION_MOVIE_DATA")
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shouldTrackView = false
        super.onViewCreated(view, savedInstanceState)

        listenToViewModel()

        binding!!.recyclerViewRelated.adapter = concatAdapter
    }

    private fun listenToViewModel() {
        // Launched on the view's lifecycle scope, so collection stops when the view is destroyed;
        // a null emission is passed on as a null list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.related.collect { related ->
                headerAdapter.submitList(related?.relatedItems)
                loadingState.setLoading(false)
            }
        }
    }
}
