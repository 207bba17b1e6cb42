/*
 * Shows or hides the skeleton progress image, doing nothing while the fragment has no binding.
 */
package net.jalvatec.features.home.homespace

import androidx.core.view.isVisible

class ImgProgressVisibilityCallback(private val fragment: HomeSpaceFragment) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        fragment.binding?.imgProgressSkeleton?.isVisible = isVisible
    }
}
