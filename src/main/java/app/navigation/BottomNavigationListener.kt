/*
 * Handles taps on bottom navigation items by telling a reselection of the current tab apart from a
 * switch to another tab. On reselection the activity is taken from the reselect listener. It then
 * either stops the current BaseFragment, resets the UGC web view to its state URL and clears its
 * history, or publishes a tab route to ConnectionStateStore and calls handleRouteChange. On a
 * switch it builds navigation options, navigates the selected listener's controller and fires its
 * selection and tracking callbacks. It sets NavigationFlags.restoringSelection to true and
 * consumes the one-shot NavigationFlags.restoringNavigation.
 */
package app.navigation

import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.compose.animation.core.s1_2
import androidx.compose.foundation.r1_2
import androidx.compose.material.pullrefresh.j_2
import androidx.media3.exoplayer.l0_2
import app.ugc.UgcViewState
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.general.tools.ToolsKt
import co.cytadex.ugc.presentation.UgcFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.connection.ConnectionStateStore
import app.editorial.mapper.EditorialMappers
import navgraph.ActivityNavigation
import navgraph.NavDestinationRef
import navgraph.NavigationController
import navgraph.ScrollDelta
import navlisteners.NavItemSelectionHandler
import navstate.NavigationFlags
import net.jalvatec.R
import net.jalvatec.presentation.MainActivity
import net.jalvatec.presentation.MainActivityBindingAction
import net.jalvatec.presentation.MenuClickTracker
import sequencing.SequenceGenerators
import co.cytadex.base.ROUTE
import androidx.lifecycle.viewModelScope

class BottomNavigationListener(val navigationView: BottomNavigationView) : MenuBuilder.Callback {

    /**
     * Returns true for any reselection, false when no selection listener is set, and otherwise
     * true only when navigate threw IllegalArgumentException.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val navigationListener = navigationView.reselectedListener

        // A tap counts as a reselection only when a reselect listener exists and the item id
        // equals the view's selected id; otherwise control falls through to normal selection.
        if (navigationListener != null && item.itemId == navigationView.selectedItemId) {

            val activity = (navigationListener as l0_2).a as MainActivity

            // When checkExitDoubleBack returns false and the current fragment is a BaseFragment,
            // that fragment is stopped. In every other false case the method still reaches the
            // final return true, so nothing else happens.
            if (!ToolsKt.checkExitDoubleBack(
                    MainActivityBindingAction(activity, 1),
                    r1_2(activity, 13),
                    activity.twApplicationViewModel.viewModelScope,
                    null
                )) {
                val currentFragment = EditorialMappers.getCurrentFragment(activity.supportFragmentManager)
                if (currentFragment is BaseFragment) {
                    currentFragment.onStopped()
                    return true
                }
            } else {
                val currentFragment = EditorialMappers.getCurrentFragment(activity.supportFragmentManager)

                // The web-view reset needs both conditions: the visible fragment must be a
                // UgcFragment and the tapped item must be navigation_ugc.
                if (currentFragment is UgcFragment && item.itemId == R.id.navigation_ugc) {
                    val ugcFragment = currentFragment as UgcFragment
                    val viewModel = ugcFragment.viewModel
                    // The reload and history clearing are skipped when isMobileUrl accepts the
                    // current URL.
                    if (!viewModel.isMobileUrl(viewModel.currentUrl)) {
                        val ugcViewState = ugcFragment.viewModel.state.flow.value as UgcViewState
                        // A null URL in the view state becomes an empty string before it is
                        // loaded.
                        val ugcMobileUrl = ugcViewState.url ?: ""
                        ugcFragment.loadUrl2(ugcMobileUrl)
                        // Calls goBack until canGoBack reports no history, leaving the web view at
                        // its oldest entry; a null binding throws here.
                        while ((ugcFragment.binding!!.webView as WebView).canGoBack()) {
                            (ugcFragment.binding!!.webView as WebView).goBack()
                        }
                    }
                } else {
                    // Retrieve current destination id
                    val bundle = activity.navigationHelper.controllerImpl.currentDestination()
                    val currentDestination = bundle?.info?.id

                    // A null destination also passes, because each clause accepts null. For
                    // example, a destination of LiveFragment skips the route publishing, while any
                    // other screen id publishes it.
                    if (
                        (currentDestination == null || currentDestination != R.id.HomeFragment) &&
                        (currentDestination == null || currentDestination != R.id.LiveFragment) &&
                        (currentDestination == null || currentDestination != R.id.SearchFragment) &&
                        (currentDestination == null || currentDestination != R.id.LibraryFragment)
                    ) {
                        // An item id outside these four branches publishes no URI, but
                        // handleRouteChange still runs.
                        when(item.itemId) {
                            R.id.navigation_home -> {
                                ConnectionStateStore.setUri(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_HOME, null, true, 4))
                            }
                            R.id.navigation_television -> {
                                ConnectionStateStore.setUri(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_LIVE, null, true, 4))
                            }
                            R.id.navigation_search -> {
                                ConnectionStateStore.setUri(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_SEARCH, null, true, 4))
                            }
                            R.id.navigation_library -> {
                                ConnectionStateStore.setUri(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_LIBRARY, null, true, 4))
                            }
                        }

                        activity.handleRouteChange()
                    }
                }
            }

            return true
        }

        val listener = navigationView.selectedListener
        if (listener != null) {
            val selectionHandler = listener as NavItemSelectionHandler
            val navHostController = selectionHandler.controller as NavigationController
            val navController = navHostController.controllerImpl
            val onNavController = selectionHandler.selectionCallback as j_2
            val launcherAction = selectionHandler.trackingCallback as MenuClickTracker
            // This flag is set before navigating and is not reset anywhere in this method.
            NavigationFlags.restoringSelection = true
            // True only when the item id resolves, under the current destination's parent, to an
            // ActivityDestination; in that case the R.anim resources are used, otherwise the
            // R.animator ones, including when there is no current destination.
            val isSelected = navController.currentDestination()?.parent?.findNode(item.itemId) is ActivityNavigation.ActivityDestination
            val enterAnim = if (isSelected) {
                R.anim.nav_default_enter_anim
            } else {
                R.animator.nav_default_enter_anim
            }
            val exitAnim = if (isSelected) {
                R.anim.nav_default_exit_anim
            } else {
                R.animator.nav_default_exit_anim
            }
            val popEnterAnim = if (isSelected) {
                R.anim.nav_default_pop_enter_anim
            } else {
                R.animator.nav_default_pop_enter_anim
            }
            val popExitAnim = if (isSelected) {
                R.anim.nav_default_pop_exit_anim
            } else {
                R.animator.nav_default_pop_exit_anim
            }
            val popUpToId: Int
            val saveState: Boolean
            // Only the bits in 0x30000 of the item's order are tested. An order of 0 pops up to
            // the id of the node taken from the sequence generated over the graph and saves state;
            // an order of 0x10000 uses -1 and no state saving.
            if ((item.order and 0x30000) == 0) {
                popUpToId = (kotlin.sequences.a_2.w(
                    SequenceGenerators.generate(navController.graph(), s1_2(8))
                ) as NavDestinationRef).info.id
                saveState = true
            } else {
                popUpToId = -1
                saveState = false
            }
            val runnableFragment = ScrollDelta(
                true,
                true,
                popUpToId,
                false,
                saveState,
                enterAnim,
                exitAnim,
                popEnterAnim,
                popExitAnim
            )
            // A rejected destination id surfaces as IllegalArgumentException and marks the
            // navigation as not completed; the callbacks below still run either way.
            val completed = try {
                navHostController.navigate(item.itemId, null, runnableFragment)
                true
            } catch (e: IllegalArgumentException) {
                false
            }
            onNavController.invoke(item.itemId, item.title.toString())
            // The tracking callback is skipped only when a restore is in progress, and clearing
            // the flag afterwards means just one selection is skipped per restore.
            if (!NavigationFlags.restoringNavigation) {
                launcherAction.invoke(true, item.title.toString())
            }
            NavigationFlags.restoringNavigation = false
            return !completed
        }
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }
}
