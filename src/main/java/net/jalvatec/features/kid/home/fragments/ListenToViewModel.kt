/*
 * Connects a KidsHomePagerFragment's view to its view model by collecting three flows while the
 * view lifecycle is at least STARTED: paging state into the adapter, the home page state into the
 * shimmer adapter and loading views, and paged data into the banner adapter. repeatOnLifecycle
 * cancels all three collectors when the view stops and restarts them when it starts again. On
 * success the components are resubmitted, the load-more listener is reinstalled and loading is
 * hidden after a short delay. On error or retry the adapters are cleared and the loading root is
 * shown.
 */
package net.jalvatec.features.kid.home.fragments

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import app.paging.applyPagingState
import co.cytadex.general.utils.addOnLoadMoreListener
import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Reads the fragment's binding with !!, so invoking while the view is gone throws.
 */
internal class ListenToViewModel(private val fragment: KidsHomePagerFragment) {

    /**
     * Suspends until the view lifecycle reaches DESTROYED.
     */
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                fragment.viewModel.logicPagingState.collect { fragment.adapter.applyPagingState(it, fragment.visibilityHandler) }
            }
            launch {
                // Kids home page state
                fragment.viewModel.kidsHomeState.collect { result ->
                    when (result.viewStatus) {
                        ViewStatus.SUCCESS -> {
                            // Captured so the delayed check below can tell whether the binding was
                            // replaced.
                            val successBinding = fragment.binding!!
                            // Passed as the commit callback, so it runs only after the shimmer
                            // adapter has committed the new components.
                            val sliderListener = Runnable {
                                successBinding.loading.root.visibility = View.GONE
                                fragment.addSliderOnce()
                            }
                            fragment.shimmerAdapter.saveAllStates()
                            fragment.shimmerAdapter.submitList(
                                result.components,
                                commitCallback = sliderListener
                            )
                            fragment.binding!!.loading.root.visibility = View.GONE
                            if (!result.components.isNullOrEmpty()) {
                                // The old listener is removed first so repeated SUCCESS emissions
                                // do not stack several scroll listeners.
                                fragment.loadMoreListener?.let { fragment.binding!!.recyclerView.removeOnScrollListener(it) }
                                fragment.loadMoreListener = addOnLoadMoreListener(fragment.binding!!.recyclerView, 3) {
                                    fragment.loadMore()
                                }
                            }
                            fragment.sliderAdapter?.refresh()
                            // Waits 100 ms before hiding loading.
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                delay(100)
                                // Skip if the view was recreated in the meantime
                                if (fragment.binding === successBinding) {
                                    fragment.hideLoading()
                                }
                            }
                        }
                        ViewStatus.LOADING -> {
                            fragment.showLoading()
                        }
                        ViewStatus.ERROR -> {
                            // Launched separately because clearAdaptersState suspends in
                            // submitData, so hideLoading and the visibility change run without
                            // waiting. The scope is the fragment's, not the view's.
                            fragment.lifecycleScope.launch {
                                clearAdaptersState()
                            }
                            fragment.hideLoading()
                            fragment.binding!!.loading.root.visibility = View.VISIBLE
                        }
                        ViewStatus.RETRY -> {
                            fragment.lifecycleScope.launch {
                                clearAdaptersState()
                            }
                            fragment.hideLoading()
                            fragment.binding!!.loading.root.visibility = View.VISIBLE
                        }
                        ViewStatus.UN_DEFINED -> Unit
                    }
                }
            }
            launch {
                // collectLatest cancels a pending submitData when newer PagingData arrives.
                fragment.viewModel.logicList.collectLatest {
                    fragment.bannerAdapter.submitData(it)
                }
            }
        }
    }

    private suspend fun clearAdaptersState() {
        fragment.shimmerAdapter.clearSavedStates()
        // Read before the empty submit, which would otherwise change the count.
        val hadItems = fragment.bannerAdapter.itemCount > 0
        fragment.bannerAdapter.submitData(PagingData.empty())
        fragment.stateHolder.setQuery("")
        fragment.shimmerAdapter.setOnFirstAction(null)
        // Sets EmptyAndLoading only when items were shown before the empty submit.
        if (hadItems) {
            fragment.viewModel.setPagingState(PagingState.EmptyAndLoading)
        }
    }
}
