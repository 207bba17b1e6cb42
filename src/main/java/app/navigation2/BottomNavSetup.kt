package app.navigation2

import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference
import selection.NavItemSelectedListener

/**
 * Wires a [BottomNavigationView] to a [NavController], using [NavMenuListener]
 * so that menu items are not auto-selected on hidden destinations.
 */
object BottomNavSetup {
    
    /**
     * Set while a selection is being restored; [NavMenuListener] then updates the menu
     * even on hidden destinations and clears the flag.
     */
    @JvmField
    var restoringSelection = false
    
    @JvmField
    var restoringNavigation = false

    /**
     * Installs the item selection listener and a [NavMenuListener] that keeps the
     * menu selection in sync with the current destination.
     */
    @JvmStatic
    fun setupWithNavController(
        view: BottomNavigationView,
        navController: NavController,
        selectionCallback: (Int?) -> Unit,
        navigationCallback: (Int, String) -> Unit,
        reselectCallback: (Boolean, String) -> Unit,
    ) {
        // Set up custom navigation listener
        view.setOnItemSelectedListener(
            NavItemSelectedListener(navController, navigationCallback, reselectCallback)
        )
        
        // Set up custom NavMenuListener that prevents auto-selection of hidden items
        val menuRef = WeakReference<NavigationBarView>(view)
        // The weak reference lets the view be collected; the listener then removes itself on its
        // next callback.
        val navDestListener = NavMenuListener(menuRef, navController, selectionCallback)
        // Adding the listener also notifies it of the destination on top of the back stack right away, which syncs
        // the menu and fires selectionCallback before any navigation happens.
        navController.addOnDestinationChangedListener(navDestListener)
    }
}
