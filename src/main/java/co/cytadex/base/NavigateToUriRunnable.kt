/*
 * Runnable that opens a deep-link Uri with the default animations, but only while the navigation
 * controller's current destination id still equals destinationFragment; otherwise the posted
 * request is dropped.
 */
package co.cytadex.base

import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.navigation2.NavAnimations

class NavigateToUriRunnable(
    val action: BaseFragment,
    val destinationFragment: Int,
    val deepLinkUri: Uri
) : Runnable {

    override fun run() {
        val navController = action.findNavController()
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == destinationFragment) {
            val navOptions = NavAnimations.defaultNavOptions
            navController.navigate(deepLinkUri, navOptions)
        }
    }
}
