package app.navigation2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference
import net.jalvatec.R

/**
 * Destination listener that keeps the bottom navigation selection in sync with the destination,
 * leaving it untouched on hidden detail destinations such as ProductFragment unless a selection
 * is being restored.
 */
class NavMenuListener(
    private val menuRef: WeakReference<NavigationBarView>,
    private val navController: NavController,
    private val selectionCallback: (Int?) -> Unit,
) : NavController.OnDestinationChangedListener {

    /**
     * Runs on every destination change and keeps the menu's checked item in line with the new
     * destination.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val view = menuRef.get()
        // The view is only weakly held, so once it is collected the listener unregisters itself
        // and does nothing more.
        if (view == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }

        // Report the id of the controller's current destination
        val currentDestination = navController.currentDestination
        // This is the controller's current destination, not the passed one, and is null when there
        // is none.
        val currentDestinationId = currentDestination?.id
        selectionCallback.invoke(currentDestinationId)

        // Hidden destinations are detail screens, so the previously checked item stays checked.
        val isHiddenDestination = destination.id in listOf(R.id.EpisodeFragment, R.id.ProductFragment, R.id.TagByIdFragment, R.id.WellaLioFragment, R.id.UgcFragment)
        
        // Update the selection unless this is a hidden destination; while restoring selection, always update
        if (!isHiddenDestination || BottomNavSetup.restoringSelection) {
            // Check every menu item whose id matches the destination or one of its parents
            val menu = view.menu
            val size = menu.size()
            for (index in 0 until size) {
                val item = menu.getItem(index)
                // Walks from the destination up through its parents until null, so a nested
                // destination checks its enclosing graph's item.
                val matchingDestination = generateSequence(destination) { it.parent }
                    .any { it.id == item.itemId }
                if (matchingDestination) {
                    item.isChecked = true
                }
            }

            // Reset the flag once the selection has been restored
            if (BottomNavSetup.restoringSelection) {
                // Cleared here so a restore bypasses the hidden-destination rule for one
                // destination change only.
                BottomNavSetup.restoringSelection = false
            }
        }
    }
}
