/*
 * Runnable that navigates to a deep-link route with the default animations, but only if the
 * controller's current destination id still equals destinationFragment. The route arrives in
 * ifSuccessfulThenAnimate and is parsed as a Uri only when the runnable runs.
 */
package co.cytadex.base

import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.navigation2.NavAnimations

class NavigateOrScrollArchiveRunnable(
    val action: BaseFragment,
    val destinationFragment: Int,
    val ifSuccessfulThenAnimate: String
) : Runnable {

    override fun run() {
        val deepLinkUri = ifSuccessfulThenAnimate
        val navController = action.findNavController()
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == destinationFragment) {
            val navOptions = NavAnimations.defaultNavOptions
            val uri = Uri.parse(deepLinkUri)
            navController.navigate(uri, navOptions)
        }
    }
}
