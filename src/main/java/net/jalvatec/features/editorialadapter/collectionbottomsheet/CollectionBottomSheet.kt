/*
 * Bottom sheet that loads the product collection for a tag and lists it. onViewCreated reads the
 * view type and the tag from the arguments. It then starts collecting the view model's state,
 * attaches the adapter and the retry listener, passes the tag to the view model and colours the
 * header. Each state sets which of the progress bar, empty text, list and failure layout are
 * visible; a success also sets the title and submits the products. Item clicks go through
 * viewCallback, which onDestroyView clears together with the list's adapter.
 */
package net.jalvatec.features.editorialadapter.collectionbottomsheet

import app.collection.episode.EpisodeAdapter
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.base.BaseBottomSheetFragment
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.base.enum_.ViewStatus
import androidx.core.content.ContextCompat
import databinding.BottomSheetCollectionBinding
import ui.extensions.hide
import ui.extensions.makeInvisible
import ui.extensions.show2 as show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import co.cytadex.base.ViewType

class CollectionBottomSheet(sheetTheme: DialogBottomSheetTheme) :
    BaseBottomSheetFragment<BottomSheetCollectionBinding>(sheetTheme) {

    /**
     * First read in onViewCreated, after viewType has been assigned; reading viewType earlier
     * would throw because it is lateinit. Clicks pass through viewCallback, so they are dropped
     * once that callback is null.
     */
    private val productAdapter by lazy {
        // Titles are white on the dark sheet, black on the light one.
        EpisodeAdapter({ contentId, title, position -> viewCallback?.invoke(contentId, title, position) },
            ContextCompat.getColor(requireContext(), if (viewType == ViewType.DEFAULT) R.color.white else R.color.black))
    }

    private var viewCallback: ((String, String, Int) -> Unit)? = collectionItemClick(this)

    val viewModel: CollectionViewModel by viewModel()

    private lateinit var viewType: ViewType

    override fun createBinding() = BottomSheetCollectionBinding.inflate(layoutInflater)

    /**
     * Loading wins over empty. For example, updateVisibility(true, true) shows only the progress
     * bar. Exactly one of the three views is shown each time.
     */
    private fun updateVisibility(isLoading: Boolean, isEmpty: Boolean) {
        val emptyList: TextView = binding!!.txtEmptyList
        val recyclerView: RecyclerView = binding!!.recyclerViewProduct
        val progressBar: ProgressBar = binding!!.progressLoad

        when {
            isLoading -> {
                progressBar.show()
                emptyList.hide()
                recyclerView.makeInvisible()
            }

            isEmpty -> {
                emptyList.show()
                progressBar.hide()
                recyclerView.makeInvisible()
            }

            else -> {
                recyclerView.show()
                progressBar.hide()
                emptyList.hide()
            }
        }
    }

    private fun listenToViewModel() {
        // flowWithLifecycle collects only while the view is at least STARTED. Collection pauses
        // when the view stops and restarts when it starts again, and launching in the view's scope
        // ends it with this view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                when (it.status) {
                    // Only the progress bar and the failure layout change here; the list and the
                    // empty text keep whatever visibility they had.
                    ViewStatus.FAILED -> {
                        binding!!.progressLoad.makeInvisible()
                        binding!!.layoutKidProductUiFailed.root.show()
                    }

                    ViewStatus.SUCCESS -> {
                        // A success with no products shows the empty text: an empty list gives
                        // updateVisibility(false, true).
                        updateVisibility(false, it.products.isEmpty())
                        binding!!.txtTitle.text = it.message
                        productAdapter.submitList(it.products)
                    }

                    ViewStatus.EMPTY_STATE -> {
                        updateVisibility(false, true)
                    }

                    else -> updateVisibility(isLoading = true, isEmpty = false)
                }
            }
        }
    }

    private fun handleOnClickTrayAgain() {
        // Launched in the fragment's scope rather than the view's, so the refetch still runs if
        // the view is destroyed during the pause.
        lifecycleScope.launch {
            // Short pause before requesting the collection again
            delay(1000L)
            viewModel.fetchProductList()
        }
    }

    override fun onDestroyView() {
        viewCallback = null
        // productAdapter lives at fragment level and outlives the view. Detaching it unregisters
        // the list from the adapter, so the adapter stops holding the destroyed view.
        binding!!.recyclerViewProduct.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing key returns the default's value, so deeplinkType is null only when there are
        // no arguments. Both cases end in ViewType.DEFAULT.
        val deeplinkType = arguments?.getString("DEEPLINK_TYPE", ViewType.DEFAULT.value)
        viewType = if (deeplinkType != null) ViewType.fromValue(deeplinkType) else ViewType.DEFAULT
        listenToViewModel()
        with(binding!!) {
            recyclerViewProduct.apply {
                adapter = productAdapter
                // Not fixed, so the list can resize inside the sheet as the number of products
                // changes.
                setHasFixedSize(false)
                itemAnimator = null
            }
            with(layoutKidProductUiFailed) {
                retryButton.setOnClickListener(TrayAgainClickListener(this@CollectionBottomSheet))
            }
        }
        // A missing tag becomes an empty string. A value that is not a String would make the cast
        // throw.
        val tag = arguments?.get("PRODUCT_LIST_TAG") as String? ?: ""
        viewModel.selectTag(tag)
        // Matches the colour choice in productAdapter: DEFAULT uses a white title on a
        // neutral_base header, and any other type uses black on gray_2.
        if (viewType == ViewType.DEFAULT) {
            binding!!.txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding!!.viewTop.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.neutral_base))
        } else {
            binding!!.txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding!!.viewTop.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_2))
        }
    }

}
