package net.jalvatec.presentation

import android.view.MenuItem
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.connection.ConnectionStateStore
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.base.ROUTE
import co.cytadex.general.tools.ToolsKt
import co.cytadex.ugc.presentation.UgcFragment
import com.google.android.material.navigation.NavigationBarView
import net.jalvatec.R

/**
 * A tap on the tab already selected: the tabs' reselect listener (`exoplayer.l0_2`, which no file holds), written from
 * its body inlined in `app.navigation.BottomNavigationListener`. A first tap stops the screen on top
 * (`BaseFragment.onStopped`); a second within a second opens the tab's first screen by its route link, unless a tab's
 * first screen shows; on the UGC tab, a page away from the site's archive goes back to the tab's own page, its history cleared.
 */
class TabReselectListener(val activity: MainActivity) : NavigationBarView.OnItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        val currentFragment = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
        @Suppress("UNCHECKED_CAST")
        if (!ToolsKt.checkExitDoubleBack(
                MainActivityBindingAction(activity, 1) as () -> Int,
                { activity.providedValue = it },
                activity.twApplicationViewModel.viewModelScope,
                null
            )) {
            if (currentFragment is BaseFragment) {
                currentFragment.onStopped()
            }
        } else if (currentFragment is UgcFragment && item.itemId == R.id.navigation_ugc) {
            val viewModel = currentFragment.viewModel
            if (!viewModel.isMobileUrl(viewModel.currentUrl)) {
                currentFragment.loadUrl(viewModel.state.value.url ?: "")
                while (currentFragment.binding!!.webview.canGoBack()) currentFragment.binding!!.webview.goBack()
            }
        } else {
            val currentDestination = activity.navigationHelper.currentDestination?.id
            if (
                (currentDestination == null || currentDestination != R.id.HomeFragment) &&
                (currentDestination == null || currentDestination != R.id.LiveFragment) &&
                (currentDestination == null || currentDestination != R.id.SearchFragment) &&
                (currentDestination == null || currentDestination != R.id.LibraryFragment)
            ) {
                when (item.itemId) {
                    R.id.navigation_home -> ConnectionStateStore.setUri(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_HOME, null, true, 4))
                    R.id.navigation_television -> ConnectionStateStore.setUri(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_LIVE, null, true, 4))
                    R.id.navigation_search -> ConnectionStateStore.setUri(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_SEARCH, null, true, 4))
                    R.id.navigation_library -> ConnectionStateStore.setUri(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_LIBRARY, null, true, 4))
                }
                activity.handleRouteChange()
            }
        }
    }
}
