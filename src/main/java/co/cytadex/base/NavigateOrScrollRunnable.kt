/*
 * Runnable posted by postNavigate that navigates by destination id with the default animations,
 * guarded by the current-destination check in run. fixingPosition carries the id navigated to, and
 * ifSuccessfulThenAnimate carries its argument bundle. A post that arrives after the user has
 * already moved on is therefore dropped.
 */
package co.cytadex.base

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.navigation2.NavAnimations

class NavigateOrScrollRunnable(
    val action: BaseFragment,
    val destinationFragment: Int,
    val fixingPosition: Int,
    val ifSuccessfulThenAnimate: Bundle?
) : Runnable {


    override fun run() {
        val navController = action.findNavController()
        // Navigate only while the expected destination is still the current one
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == destinationFragment) {
            navController.navigate(
                fixingPosition, ifSuccessfulThenAnimate, NavAnimations.defaultNavOptions
            )
        }
    }
}
