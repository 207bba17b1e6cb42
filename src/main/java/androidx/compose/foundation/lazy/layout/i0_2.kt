/*
 * Undoes the registration made in g0_2 mode 0: it sets the current provider's d to false and then
 * clears prefetchState.d.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.DisposableEffectResult

class i0_2(@JvmField val a: u0_2) : DisposableEffectResult {

    override fun dispose() {
        val prefetchState = a
        val handleProvider = prefetchState.d
        if (handleProvider != null) {
            handleProvider.d = false
        }
        prefetchState.d = null
    }
}
