/*
 * Fills the season selection modal with the product title and the ViewModel's seasons. It closes
 * the modal on exit or on any season click.
 */
package co.cytadex.product.presentation

import co.cytadex.player.ui.ActionClickListener
import co.cytadex.product.presentation.adapters.seasonselection.SeasonSelectionAdapter
import modal.ModalViewCallback
import modalbinding.ModalContentBinding
import databinding.SeasonModalBinding
import productstate.SeasonListState

class SeasonModalCallback(private val fragment: ProductFragment) : ModalViewCallback {
    override fun onReadyView(view: ModalContentBinding, dismiss: () -> Unit) {
        // Does nothing if the binding is not a season modal or there is no product content.
        val binding = view as? SeasonModalBinding ?: return
        val state = fragment.viewModel.currentProductContent() ?: return
        // Throws a ClassCastException if the seasons state is not a SeasonListState.
        val seasons = (fragment.viewModel.seasonsState.value as SeasonListState).seasons
        val adapter = SeasonSelectionAdapter(fragment.seasonSelectedListener).apply {
            onSeasonClicked = { dismiss() }
        }

        binding.apply {
            txtTitle.text = state.title
            recycler.adapter = adapter
            exitButton.setOnClickListener(ActionClickListener(dismiss, 1))
        }

        adapter.submitList(seasons)
    }

}
