package co.cytadex.product.presentation.adapters.seasonselection

// Default dismiss action of the season selection adapter; does nothing
internal object SeasonSelectionDismissAction : () -> Unit {
    /**
     * The empty body lets callers invoke it unconditionally, with no null check.
     */
    override fun invoke() {}
}
