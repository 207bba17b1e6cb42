/*
 * Maps the host's progress and error flags onto the visibility of the fragment's progress bar and
 * failure container, and ignores content. Each callback reads the binding when it runs.
 */
package net.jalvatec.features.kids.space

import androidx.core.view.isVisible
import app.di.FragmentHostBase

/**
 * Callbacks for the Kids Space page.
 */
class KidsSpaceCallbacks(
    fragment: KidsSpacePageFragment
) : FragmentHostBase() {
    override val progressCallback: (Boolean) -> Unit = { fragment.binding!!.progressBar.isVisible = it }
    override val contentCallback: (Boolean) -> Unit = { }
    override val errorCallback: (Boolean) -> Unit = { fragment.binding!!.uiFailed.container.isVisible = it }
}
