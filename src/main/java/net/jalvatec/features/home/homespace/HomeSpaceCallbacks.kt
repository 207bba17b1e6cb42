package net.jalvatec.features.home.homespace

import androidx.compose.animation.core.d2_2
import androidx.compose.foundation.lazy.j_2

import app.di.FragmentHostBase

/**
 * Supplies this fragment's progress, error and content callbacks to FragmentHostBase.
 */
class HomeSpaceCallbacks(fragment: HomeSpaceFragment) : FragmentHostBase() {
    override val progressCallback = ImgProgressVisibilityCallback(fragment)
    override val errorCallback = d2_2(8)
    override val contentCallback = j_2(fragment, 9)
}
