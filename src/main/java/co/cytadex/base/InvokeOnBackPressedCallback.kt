/*
 * Back callback, enabled from creation, that runs the given lambda on each back press.
 */
package co.cytadex.base

import androidx.activity.OnBackPressedCallback

class InvokeOnBackPressedCallback(
    private val onBack: () -> Unit
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        onBack()
    }
}
