package app.navigation2

import androidx.compose.material.pullrefresh.j_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.ref.WeakReference
import navgraph.NavigationController
import selection.NavItemSelectedListener
import app.navigation.MenuBarView

/**
 * Wires a [BottomNavigationView] to a [NavigationController], using [NavMenuListener]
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
        navController: NavigationController,
        selectionCallback: (Int?) -> Unit,
        navigationCallback: j_2,
        reselectCallback: () -> Unit,
    ) {
        // Set up custom navigation listener
        view.setOnItemSelectedListener(
            NavItemSelectedListener(navController, navigationCallback, reselectCallback)
        )
        
        // Set up custom NavMenuListener that prevents auto-selection of hidden items
        val menuRef = WeakReference<MenuBarView>(view)
        // The weak reference lets the view be collected; the listener then removes itself on its
        // next callback.
        val navDestListener = NavMenuListener(menuRef, navController, selectionCallback)
        navController.impl.let { toggler ->
            toggler.destinationListeners.add(navDestListener)
            
            // Notify the listener of the destination on top of the back stack right away
            if (toggler.backQueue.isNotEmpty()) {
                // The top of the back stack; the emptiness check is required because last() throws
                // on an empty queue.
                val lastOrNull = toggler.backQueue.last()
                val zipApp = toggler.controller

                lastOrNull.state.arguments()
                with(lastOrNull.destination) {
                    // Calling the listener directly syncs the menu and fires selectionCallback
                    // before any navigation happens.
                    navDestListener.onDestinationChanged(
                        zipApp,
                        this
                    )
                }
            }
        }
    }
}
