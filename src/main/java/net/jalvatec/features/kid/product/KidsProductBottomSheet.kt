/*
 * Shows a bottom sheet with a product list for a tag taken from its arguments, and passes the
 * chosen item back to the parent fragment. onViewCreated collects the view model's UI events while
 * the view is started and maps each one to a loading, empty, error or list display. It then stores
 * the tag in the view model's product state and requests the list for it. The retry button waits
 * one second and requests the stored tag again. Clicking an item posts its content id as a
 * fragment result, logs an analytics event and closes the sheet.
 */
package net.jalvatec.features.kid.product

import adapter.ProductAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.general.utils.DialogBottomSheetTheme as Theme
import com.jalvatec.kmp.analytics.thirdparty.logContentClickEvent
import databinding.KidsProductBinding
import ui.extensions.hide
import ui.extensions.makeInvisible as invisible
import ui.extensions.show2 as show
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class KidsProductBottomSheet : BaseBottomSheetFragment<KidsProductBinding>(dialogTheme = Theme.PRIMARY) {
    /**
     * Built on first use, in onViewCreated, and it captures whatever episodeClickListener holds at
     * that moment.
     */
    private val productAdapter by lazy { ProductAdapter(episodeClickListener) }
    private val viewModel by viewModel<KidsProductViewModel>()
    var episodeClickListener: ((
        contentId: String,
        contentTitle: String,
        position: Int
    ) -> Unit)? = { contentId, contentTitle, position ->

        val result = Bundle().apply {
            // The parent reads the id from this key after listening for the
            // KIDS_COLLECTION_MOVIE_DATA result.
            putString(KIDS_COLLECTION_MOVIE_DATA_KEY, contentId)
        }
        parentFragmentManager.setFragmentResult(KIDS_COLLECTION_MOVIE_DATA, result)

        getAnalytics().logContentClickEvent(contentId, contentTitle, it = position)
        dismiss()
    }

    override fun createBinding(): KidsProductBinding {
        return KidsProductBinding.inflate(layoutInflater)
    }

    /**
     * isLoading is checked before isEmpty, so (true, true) shows only the progress indicator. The
     * last branch shows the list whenever neither flag is set.
     */
    private fun setContentState(isLoading: Boolean, isEmpty: Boolean) {
        binding!!.apply {
            when {
                isLoading -> {
                    progressLoad.show()
                    txtEmptyList.hide()
                    recyclerViewProduct.invisible()
                }

                isEmpty -> {
                    txtEmptyList.show()
                    progressLoad.hide()
                    recyclerViewProduct.invisible()
                }

                else -> {
                    recyclerViewProduct.show()
                    progressLoad.hide()
                    txtEmptyList.hide()
                }

            }
        }
    }

    /**
     * Both references are cleared before super, while binding is still non-null, so the recycler
     * view no longer holds the adapter or the click lambda that refers to this fragment.
     */
    override fun onDestroyView() {
        episodeClickListener = null
        binding!!.recyclerViewProduct.adapter = null
        super.onDestroyView()
    }

    companion object {
        const val PRODUCT_LIST_TAG_KEY = "PRODUCT_LIST_TAG"
        const val KIDS_COLLECTION_MOVIE_DATA = "KIDS_COLLECTION_MOVIE_DATA"
        const val KIDS_COLLECTION_MOVIE_DATA_KEY = "KIDS_COLLECTION_MOVIE_DATA_KEY"

    }

    /**
     * Reads the tag from productState, so a retry repeats the same request that onViewCreated
     * made.
     */
    private suspend fun handleOnClickTrayAgain() {
        delay(1000)
        viewModel.getProductList(
            tag = viewModel.productState.value.tagProduct
        )
    }

    /**
     * Launches in the fragment's lifecycleScope, not the view's, so a pending retry is bound to
     * the fragment's lifetime.
     */
    private class TrayAgainClickListener(private val fragment: KidsProductBottomSheet) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            fragment.lifecycleScope.launch {
                fragment.handleOnClickTrayAgain()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below that state.
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {

                launch {
                    viewModel.uiEvents.collect {
                        when (it.state) {
                            UiState.Loading -> {
                                // for loading
                                val isLoading = it.isLoading

                                binding!!.apply {
                                    setContentState(isLoading, isEmpty = false)
                                }
                            }

                            // The else branch of setContentState runs here, showing the list area
                            // and hiding the progress and empty text, and then the error layout is
                            // shown.
                            UiState.ShowMessageError -> {
                                binding!!.apply {
                                    setContentState(isLoading = false, isEmpty = false)
                                    errorLayout.root.show()
                                }
                            }

                            UiState.Success -> {
                                productAdapter.submit(it.productList)
                                binding!!.apply {
                                    txtTitle.text = it.title
                                    setContentState(isLoading = false, isEmpty = false)
                                    errorLayout.root.hide()
                                }
                            }

                            // Passing it.isLoading means an EmptyList event with isLoading true
                            // shows the progress indicator rather than the empty text.
                            UiState.EmptyList -> {
                                setContentState(isLoading = it.isLoading, isEmpty = true)
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }

        binding!!.apply {
            recyclerViewProduct.adapter = productAdapter
            recyclerViewProduct.setHasFixedSize(false)
            // Setting the item animator to null turns off item change animations.
            recyclerViewProduct.itemAnimator = null
            errorLayout.retryButton.setOnClickListener(TrayAgainClickListener(this@KidsProductBottomSheet))

        }
        // Get the tag from the arguments bundle
        val tagProductNeedLoadItem = arguments?.get(PRODUCT_LIST_TAG_KEY) as String? ?: ""
        // The tag is stored before the request, so both the request and a later retry use it. A
        // missing argument gives an empty tag.
        viewModel.productState.update {
            it.copy(
                tagProduct = tagProductNeedLoadItem,
            )
        }
        viewModel.getProductList(
            tag = viewModel.productState.value.tagProduct
        )


    }
}
