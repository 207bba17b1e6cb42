/*
 * Shows recommendations in a paged grid. It loads the current page when the view is created, then
 * the next page each time the scroll listener's callback runs, until the last page is reached. A
 * change in the state of either of its two view models refreshes the whole list. The submit button
 * plays a short slide-down animation and then navigates to the submissions screen, disabling the
 * list meanwhile.
 */
package co.cytadex.library.presentation.fragments.recommend

import adapter.RecommendAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.base.BaseFragment
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import databinding.RecommendBinding
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import recommendation.RecommendViewModel
import scroll.loadMoreScrollListener
import viewmodel.DeleteViewModel

/**
 * Fragment to show a paged grid of recommendations to the user with a submit button
 */
class RecommendFragment : BaseFragment() {
    //region binding
    private var binding: RecommendBinding? = null
    /**
     * Both view models are resolved through Koin and scoped to this fragment.
     */
    private val viewModel by viewModel<RecommendViewModel>()
    private val secondViewModel by viewModel<DeleteViewModel>()
    /**
     * Held so that onStop can remove the exact instance that onStart added.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RecommendBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    //endregion

    //region lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.backButton.backButton.apply {
            setOnClickListener { findNavController().navigateUp() }
            text = getString(R.string.jalvatecRecommend)
        }
        lightStatusBar()

        binding!!.recyclerView.apply {
            // Auto-measure lets this grid manager, given 3, size the RecyclerView to its content.
            layoutManager = RTLGridLayoutManager(3)
                .apply { isAutoMeasureEnabled = true }
            adapter = RecommendAdapter()
        }

        binding!!.submit.setOnClickListener {
            val list = binding!!.recyclerView
            // Reset first so every tap starts from the resting position and slides 100 px down
            // over 100 ms while speeding up; navigation waits for the end action.
            it.translationY = 0f
            it.animate().translationY(100f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(100)
                .withEndAction {
                    findNavController().navigate(R.id.action_recommendFragment_to_MySubmissionsFragment)
                }
            // Applied at once, while the button is still moving, so the list cannot be used during
            // the animation.
            list.isEnabled = false
            list.isClickable = false
            list.isFocusable = false
        }


        // Observing on the view lifecycle stops delivery after onDestroyView, so binding is
        // non-null here; each emission rebinds every item rather than only the changed ones.
        viewModel.viewState.asLiveData().observe(viewLifecycleOwner) {
            binding!!.recyclerView.adapter?.notifyDataSetChanged()
        }

        secondViewModel.viewState.asLiveData().observe(viewLifecycleOwner) {
            binding!!.recyclerView.adapter?.notifyDataSetChanged()
        }

        // load the current page
        viewModel.loadPage(viewModel.viewState.value.page)
    }
    //endregion

    //region listeners
    override fun onStart() {
        super.onStart()
        // Added in onStart and removed in onStop, so the listener is active only while the
        // fragment is started.
        binding!!.recyclerView.addOnScrollListener(loadMoreScrollListener {
            // Loads the next page unless the current one is the last: at page 2 of 5 it asks for
            // page 3, and at page 5 of 5 it asks for nothing.
            if (viewModel.viewState.value.page != viewModel.viewState.value.totalPage)
                viewModel.loadPage(viewModel.viewState.value.page + 1)
        }.also { scrollListener = it })
    }

    override fun onStop() {
        super.onStop()
        // Clearing the field lets a later onStart store a fresh listener.
        scrollListener?.let { binding!!.recyclerView.removeOnScrollListener(it) }
        scrollListener = null
    }
    //endregion
}
