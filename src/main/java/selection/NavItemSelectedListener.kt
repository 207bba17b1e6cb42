package selection

import android.view.MenuItem
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import app.navigation2.BottomNavSetup
import com.google.android.material.navigation.NavigationBarView
import net.jalvatec.R

/**
 * A bottom tab's tap: navigates to the tab's graph (the item's id) as NavigationUI does, then reports the item's id
 * and title to [selectionCallback] and, unless a navigation is being restored, to [trackingCallback].
 */
class NavItemSelectedListener(
    val controller: NavController,
    val selectionCallback: (Int, String) -> Unit,
    val trackingCallback: (Boolean, String) -> Unit,
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // This flag stays true after this call; only restoringNavigation is cleared below.
        BottomNavSetup.restoringSelection = true
        // View animations (R.anim) are used when the target is an activity destination, and animator resources
        // otherwise.
        val toActivity = controller.currentDestination?.parent?.findNode(item.itemId) is ActivityNavigator.Destination
        val options = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
            .setEnterAnim(if (toActivity) R.anim.nav_default_enter_anim else R.animator.nav_default_enter_anim)
            .setExitAnim(if (toActivity) R.anim.nav_default_exit_anim else R.animator.nav_default_exit_anim)
            .setPopEnterAnim(if (toActivity) R.anim.nav_default_pop_enter_anim else R.animator.nav_default_pop_enter_anim)
            .setPopExitAnim(if (toActivity) R.anim.nav_default_pop_exit_anim else R.animator.nav_default_pop_exit_anim)
        // With both 0x30000 bits clear in the item's order, navigation pops up to the graph's start and saves state.
        if ((item.order and 0x30000) == 0) {
            options.setPopUpTo(controller.graph.findStartDestination().id, inclusive = false, saveState = true)
        }
        // An IllegalArgumentException from navigate is swallowed; the callbacks below still run.
        val completed = try {
            controller.navigate(item.itemId, null, options.build())
            true
        } catch (e: IllegalArgumentException) {
            false
        }
        selectionCallback.invoke(item.itemId, item.title.toString())
        if (!BottomNavSetup.restoringNavigation) {
            trackingCallback.invoke(true, item.title.toString())
        }
        BottomNavSetup.restoringNavigation = false
        return completed
    }
}
