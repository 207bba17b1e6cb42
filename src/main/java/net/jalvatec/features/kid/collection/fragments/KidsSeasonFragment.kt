/*
 * Lists the episodes of one season, chosen by the season number in the fragment arguments, using
 * the parent ValbeNixFragment's view model. The season's first page is requested once in onCreate.
 * Later pages come from the scroll listener while the matching season is not marked as ended.
 * Every episodes emission re-selects this season's items, submits them and hides the loading row;
 * the scroll listener and adapter follow the view, attached in onViewCreated and removed in
 * onDestroyView.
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
import net.jalvatec.databinding.FragmentKidsSeasonBinding
import net.jalvatec.features.kid.collection.ValbeNixFragment
import valbenix.ValbeNixAdapter
import app.kids.season.ValbeNixItemEpisode

class KidsSeasonFragment: BaseFragment() {
    var binding: FragmentKidsSeasonBinding? = null

    /**
     * Holds the season number from the arguments; it is compared against seasonNumber, not used as
     * a list index.
     */
    var seasonId: Int = 0

    private val viewModel: ValbeNixViewModel by lazy { (requireParentFragment() as ValbeNixFragment).viewModel }
    private var itemCallback: ((Any) -> Unit)? = { }
    private val episodeAdapter by lazy { ValbeNixAdapter(episodeClickListener = { item: ValbeNixItemEpisode, _: Int -> itemCallback?.invoke(item); Unit }) }
    private val seasonState: LoadingAdapter by lazy { LoadingAdapter() }

    private val seasonAdapter: ConcatAdapter by lazy {
        val concatAdapterConfig = ConcatAdapter.Config.Builder().apply {
            setIsolateViewTypes(false)
        }.build()
        ConcatAdapter(
            concatAdapterConfig,
            episodeAdapter,
            seasonState,
        )
    }

    // Loads the next page of this season when the list nears its end and the season is not complete.
    private var scrollListener: UserScrollTrackingListener? = createScrollListener()

    private fun createScrollListener(): UserScrollTrackingListener =
        UserScrollTrackingListener(Ref.BooleanRef()) { _, firstVisiblePosition, itemCount, visibleCount ->
            if (!seasonState.isLoading && firstVisiblePosition + visibleCount + 2 > itemCount) {
                val season = viewModel.episodes.value?.find {
                    it.seasonNumber == seasonId
                }
                // No request is made when the season is not in the list yet or has reached its
                // last page; the listener still returns false because the threshold was crossed.
                if (season != null && !season.isEndOfPagination) {
                    viewModel.getEpisodes(seasonId)
                    seasonState.setLoading(true)
                }
                false
            } else {
                true
            }
        }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt returns 0 when the key is absent, and requireArguments throws if no arguments
        // bundle was set.
        seasonId = requireArguments().getInt("KIDS_COLLECTION_SEASON_KEY")

        // Called in onCreate rather than onViewCreated, so the first page is requested once per
        // fragment instance and not again when the view is recreated.
        viewModel.getEpisodes(seasonId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentKidsSeasonBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

        val recyclerView = binding!!.rvSeason
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = null
        binding!!.rvSeason.adapter = null
        itemCallback = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shouldTrackView = false
        super.onViewCreated(view, savedInstanceState)

        listenToViewModel()
        if (scrollListener == null) scrollListener = createScrollListener()
        binding!!.rvSeason.apply {
            scrollListener?.let { addOnScrollListener(it) }
            adapter = seasonAdapter
        }
    }

    private fun listenToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.episodes.collect { seasons ->
                episodeAdapter.submitList(seasons?.find { it.seasonNumber == seasonId }?.seasonItems)
                seasonState.setLoading(false)
            }
        }
    }
}
