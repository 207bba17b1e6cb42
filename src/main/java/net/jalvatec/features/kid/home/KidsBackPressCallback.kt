/*
 * Consumes every back press, but only clears the fragment's active page name when a tab after the
 * first is selected.
 */
package net.jalvatec.features.kid.home

import androidx.activity.OnBackPressedCallback

class KidsBackPressCallback(private val fragment: KidsSpaceFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val tabIdx = fragment.selectedTabIndex.value ?: 0
        if (tabIdx > 0) {
            fragment.activePageName.value = ""
        }
    }
}
