/*
 * Turns the three paging-state flags into the visibility of the fragment's progress bar, failure
 * layout and empty view; each callback reads the binding when it runs, so it does nothing once the
 * view is gone.
 */
package net.jalvatec.features.home.vodbyfilter

import ui.extensions.hide
import ui.extensions.show2 as show
import app.di.FragmentHostBase

class VodByFilterContextMenu(fragment: VodByFilterFragment) : FragmentHostBase() {

    override val progressCallback: (Boolean) -> Unit = { isLoading ->
        fragment.binding?.pbSearch?.let { if (isLoading) show(it) else hide(it) }
    }

    override val errorCallback: (Boolean) -> Unit = { isFailed ->
        fragment.binding?.layoutUiFailed?.root?.let { if (isFailed) show(it) else hide(it) }
    }

    override val contentCallback: (Boolean) -> Unit = { isEmpty ->
        fragment.binding?.emptyContent?.let { if (isEmpty) show(it) else hide(it) }
    }
}
