package net.jalvatec.features.kid.search

import app.di.FragmentHostBase

class KidsSearchActionsProvider(
    fragment: KidsSearchFragment,
) : FragmentHostBase() {

    /**
     * All three actions do nothing, so refresh, dismiss and retry have no effect here.
     */
    override val onRefreshAction: ((reloadFromFirstPage: Boolean) -> Unit) = {}
    override val onDismissAction: ((reloadFromFirstPage: Boolean) -> Unit) = {}
    override val onRetryAction: ((reloadFromFirstPage: Boolean) -> Unit) = {}
}
