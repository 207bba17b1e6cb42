package net.jalvatec.features.home.homemain

import androidx.compose.animation.core.c1_2
import androidx.compose.animation.core.p2_2
import androidx.compose.foundation.text.contextmenu.internal.i_2
import app.di.FragmentHostBase

class HomeCallbackProvider(
    fragment: HomeFragment,
) : FragmentHostBase() {

    /**
     * Each callback is built once per provider, so every provide call returns the same instance
     * rather than a new lambda.
     */
    private val contextMenuCallback = i_2(fragment, 10)
    override fun provideContextMenuCallback(): (Boolean) -> Unit = contextMenuCallback

    private val constantCallback = p2_2(12)
    override fun provideConstantCallback(): (Boolean) -> Unit = constantCallback

    private val fragmentCallback = c1_2(fragment, 10)
    override fun provideFragmentCallback(): (Boolean) -> Unit = fragmentCallback
}
