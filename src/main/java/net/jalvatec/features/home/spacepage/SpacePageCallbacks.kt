package net.jalvatec.features.home.spacepage

import androidx.compose.animation.core.i2_2
import androidx.compose.foundation.a0_2
import androidx.compose.foundation.text.contextmenu.internal.a_2
import app.di.FragmentHostBase

class SpacePageCallbacks(fragment: SpacePageFragment) : FragmentHostBase() {
    /**
     * Each callback is built once per instance, so every listener getter returns the same object
     * on each call.
     */
    val contextMenuCallback = a_2(fragment, 13)
    val animationCallback = i2_2(15)
    val scrollCallback = a0_2(fragment, 11)

    override fun contextMenuListener(): (Boolean) -> Unit {
        return contextMenuCallback
    }

    override fun scrollListener(): (Boolean) -> Unit {
        return scrollCallback
    }

    override fun animationListener(): (Boolean) -> Unit {
        return animationCallback
    }
}
