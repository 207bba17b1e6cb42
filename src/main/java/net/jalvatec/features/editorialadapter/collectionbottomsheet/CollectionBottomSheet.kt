package net.jalvatec.features.editorialadapter.collectionbottomsheet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.base.enum_.ViewStatus
import ui.extensions.hide
import ui.extensions.show2 as show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import views.CollectionBinding

class CollectionBottomSheet : BaseBottomSheetFragment<CollectionBinding>() {

    private fun listenToViewModel() {
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again each time it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.stateFlow.collect {
                        val collectionState = it.status
                        val showLoading = it.showLoading
                        when (collectionState) {
                            // INITIAL leaves every view as it is.
                            ViewStatus.INITIAL -> {}
                            // Differs from LOADING only in the second flag passed to
                            // updateVisibility.
                            ViewStatus.REFRESHING -> updateVisibility(showLoading, false)
                            ViewStatus.ERROR -> {
                                updateVisibility(false, false)
                                // The error layout is hidden again only by DATA, so REFRESHING and
                                // LOADING leave it showing.
                                binding.includeError.layoutError.show()
                            }
                            ViewStatus.DATA -> {
                                productAdapter.submitList(it.products)
                                binding.itemTitle.text = it.title
                                updateVisibility(false, false)
                                binding.includeError.layoutError.hide()
                            }
                            ViewStatus.LOADING -> updateVisibility(showLoading, true)
                        }
                    }
                }
            }
        }
    }

    private fun handleOnClickTrayAgain() {
        lifecycleScope.launch {
            // Short pause before requesting the collection again
            delay(1000L)
            viewModel.fetchCollection()
        }
    }
}
