/*
 * Binds the base host's loading, error and content hooks to views in the fragment's binding, doing
 * nothing while the binding is null.
 */
package net.jalvatec.features.home.homespace

import androidx.core.view.isVisible

import app.di.FragmentHostBase

class HomeSpaceCallbacks(fragment: HomeSpaceFragment) : FragmentHostBase() {
    override val progressCallback = ImgProgressVisibilityCallback(fragment)
    override val errorCallback: (Boolean) -> Unit = { fragment.binding?.layoutUiFailed?.root?.isVisible = it }
    /**
     * Inverted flag: the list is visible only while the value passed is false.
     */
    override val contentCallback: (Boolean) -> Unit = { fragment.binding?.recyclerSpaceHome?.isVisible = !it }
}
