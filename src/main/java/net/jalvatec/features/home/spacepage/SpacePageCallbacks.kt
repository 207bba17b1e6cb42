package net.jalvatec.features.home.spacepage

import androidx.core.view.isVisible
import app.di.FragmentHostBase

/** The page's answers to its paged list's state: progress, the failure with its retry, and an empty list. */
class SpacePageCallbacks(fragment: SpacePageFragment) : FragmentHostBase() {
    override val progressCallback: (Boolean) -> Unit = { fragment.binding?.progressBar?.isVisible = it }
    override val errorCallback: (Boolean) -> Unit = { fragment.binding?.layoutUiFailed?.container?.isVisible = it }
    override val contentCallback: (Boolean) -> Unit = { }
}
