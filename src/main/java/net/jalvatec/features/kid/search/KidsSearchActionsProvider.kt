package net.jalvatec.features.kid.search

import app.di.FragmentHostBase
import ui.extensions.hide
import ui.extensions.show2 as show

class KidsSearchActionsProvider(
    fragment: KidsSearchFragment,
) : FragmentHostBase() {

    /**
     * The first page's progress, its failure (with the retry) and an empty result; a call after the view is destroyed
     * does nothing.
     */
    override val progressCallback: (Boolean) -> Unit = { fragment.binding?.progressSearchLoad?.let { v -> if (it) v.show() else v.hide() } }
    override val errorCallback: (Boolean) -> Unit = { fragment.binding?.layoutKidsSearchUiFailed?.root?.let { v -> if (it) v.show() else v.hide() } }
    override val contentCallback: (Boolean) -> Unit = { fragment.binding?.layoutEmpty?.let { v -> if (it) v.show() else v.hide() } }
}
