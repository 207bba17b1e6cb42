/*
 * Shows a full-screen filter dialog whose options come from FilterViewModel. onViewCreated reads
 * the previously selected items from the arguments and requests the configuration, and
 * setupListeners renders each uiState as loading, failed or a list of chips. Taps on a chip are
 * forwarded to the view model. Apply or Clear reads the active items back out of the current
 * state, posts them to the activity's fragment manager as a fragment result, and dismisses. The
 * input argument and the result bundle both use the key SELECT_FILTER, so a caller can pass the
 * returned list straight back in when it reopens the dialog.
 */
package co.cytadex.filter.presentation

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import co.cytadex.base.BaseDialogFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.jalvatec.kmp.search.filter.domain.model.Filter
import com.jalvatec.kmp.search.filter.presentation.FilterViewModel
import databinding.DialogFilterBinding
import ui.extensions.hide
import ui.extensions.show2 as show
import filter.FilterAdapter
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.filter.parcel.FilterItemParcelable
import app.filter.parcel.FilterItemMapper
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.analytics.thirdparty.trackErrorHandling
import com.jalvatec.kmp.analytics.thirdparty.trackNavigationBack

class FilterFragment : BaseDialogFragment<DialogFilterBinding>(R.style.Transparent_Status_Bar_Dialog_Full) {
    private val viewModel: FilterViewModel by viewModel()

    private val filterAdapter = FilterAdapter(
        object : FilterListener {
            override fun onClickFilter(item: Filter.Item<*>) {
                // activationItem suspends, so each tap launches a coroutine tied to the fragment's
                // lifecycle, and the adapter only sees the change through the next uiState.
                lifecycleScope.launch { viewModel.activationItem(item) }
            }
        }
    )

    override fun createBinding(): DialogFilterBinding = DialogFilterBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // From API 33 the typed overload is used, while older releases fall back to the deprecated
        // untyped call. A missing key yields null, which reaches getConfig as an empty list.
        val arrayList = requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(
                    "SELECT_FILTER",
                    FilterItemParcelable::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList("SELECT_FILTER")
            }
        }?.let { FilterItemMapper.toParcelableList(it) }

        lifecycleScope.launch {
            viewModel.getConfig(arrayList?.toList().orEmpty())
        }
    }

    override fun setupViews() {
        binding!!.layoutBackFilter.btnBack.let {
            it.setOnClickListener {
                getAnalytics().trackNavigationBack()
                dismiss()
            }
            it.text = getString(R.string.filter)
        }
        // Clear runs in a coroutine because clearAndApply suspends until clearFilter finishes.
        binding!!.btnFilterClear.setOnClickListener { lifecycleScope.launch { clearAndApply() } }
        binding!!.btnApply.setOnClickListener { applyAndDismiss() }


        binding!!.rvFilter.apply {
            // ROW_REVERSE lays the chips out from right to left.
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW_REVERSE)
            adapter = filterAdapter
            // With no item animator, submitting a changed list redraws the chips without change
            // animations.
            itemAnimator = null
        }

        showLoadingState()
        // Retry resets the view to loading first, then asks for the last configuration again.
        binding!!.layoutUiFailed.retryButton.setOnClickListener {
            showLoadingState()
            viewModel.getLastConfig()
            getAnalytics().trackErrorHandling()
        }
    }

    /**
     * Apply is shown again here because the FAILED state hides it.
     */
    fun showLoadingState() {
        binding!!.pbFilter.show()
        binding!!.btnApply.show()
        binding!!.layoutUiFailed.root.hide()
    }

    override fun setupListeners() {
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { state ->
            when (state.viewStatus) {
                ViewStatus.LOADING -> {
                    // LOADING only toggles the progress bar by isLoading; the list and error views
                    // keep their last visibility.
                    if (state.isLoading) binding!!.pbFilter.show()
                    else binding!!.pbFilter.hide()
                }

                ViewStatus.FAILED -> {
                    binding!!.layoutUiFailed.root.show()
                    binding!!.btnApply.hide()
                    binding!!.pbFilter.hide()
                }

                ViewStatus.SUCCESS -> {
                    // Null data or a null list submits an empty list, which clears the chips.
                    val items = state.data?.list.orEmpty()
                    binding!!.rvFilter.show()
                    binding!!.pbFilter.hide()
                    filterAdapter.differ.submitList(items)
                }

                ViewStatus.IDLE -> Unit

                else -> Unit
            }
        }
    }

    suspend fun clearAndApply() {
        // clearFilter must finish before applyAndDismiss reads uiState, otherwise the old
        // selection would be posted.
        viewModel.clearFilter()
        applyAndDismiss()
    }

    fun applyAndDismiss() {
        lifecycleScope.launch {
            // Reads uiState.value at the moment of the tap, so the result reflects the selection
            // shown then; filterActive decides which items count as selected.
            val selectedFilterItem = viewModel.activeItemsUseCase.filterActive(viewModel.uiState.value.data)
            val resultData =
                arrayListOf<FilterItemParcelable>().apply {
                    FilterItemMapper.toFilterItems(selectedFilterItem).map { item ->
                        add(item)
                    }
                }
            // Because the result is set on the activity's fragment manager, the caller's listener
            // has to be registered on that same manager under this key to receive it.
            requireActivity().supportFragmentManager.setFragmentResult(
                "SELECT_FILTER_FRAGMENT_RESULT",
                bundleOf(
                    Pair("SELECT_FILTER", resultData)
                )
            )
            // Dismiss runs only after the result has been set, inside the same coroutine.
            dismiss()
        }
    }
}
