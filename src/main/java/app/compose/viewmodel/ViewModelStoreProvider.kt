/*
 * Returns the ViewModelStoreOwner for the calling composable, reading a composition local first
 * and, when that yields null, searching from the current view.
 */
package app.compose.viewmodel

import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelStoreProvider {

    private val LocalViewModelStoreOwner =
        compositionLocalOf<ViewModelStoreOwner?> { null }

    // Falls back to the owner attached to the current view tree
    @Composable
    fun resolveViewModelStoreOwner(): ViewModelStoreOwner? =
        LocalViewModelStoreOwner.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
}
