/*
 * Runnable that, for actionType 0, asks the coordinator layout to reapply window insets, and for
 * any other value calls hide on the bottom navigation.
 */
package net.jalvatec.presentation

import ui.extensions.hide

internal class MainActivityLayoutRunnable(
    private val activity: MainActivity,
    private val actionType: Int,
) : Runnable {

    override fun run() {
        when (actionType) {
            0 -> {
                activity
                    .binding
                    .coordinatorLayout
                    .requestApplyInsets()
            }

            else -> {
                activity.binding.bottomNavigation.hide()
            }
        }
    }
}
