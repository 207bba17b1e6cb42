package co.cytadex.product.presentation

//region changeFavorite
private fun ProductFragment.changeFavorite() {
    // The favorite change is picked up by refreshing the view model.
    viewModel.refresh()
}
//endregion
