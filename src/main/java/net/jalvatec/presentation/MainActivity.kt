package net.jalvatec.presentation

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.jalvatec.presentation.dialog.EmergencyDialogFragments
import org.koin.android.ext.android.get
import app.lifecycle.MainActivityLifecycleObserver
import app.ui.binding3.MainActivityBinding
import net.jalvatec.splash.SplashViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.connection.ConnectionStateStore
import app.navigation2.BottomNavSetup
import app.navigation2.NavAnimations
import co.cytadex.base.BaseActivity
import co.cytadex.base.DeepLinkRouter
import co.cytadex.base.buildRouteUri
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import net.jalvatec.presentation.funcationality.showFloatPlayerIfNeeded
import net.jalvatec.R

/**
 * The app's single activity: the navigation host over the bottom navigation tabs, with the float
 * player container docked above them.
 */
class MainActivity : BaseActivity() {

    companion object {
        @JvmField
        val stableFlags = 8
    }

    /** What [MainActivityBindingAction] hands out for any action but the binding. */
    @JvmField
    var providedValue: Any? = null

    /** Built on first use by [MainActivityBindingAction] from R.layout.activity_main. */
    val binding: MainActivityBinding by lazy { MainActivityBindingAction(this, 0).invoke() as MainActivityBinding }

    /** Fetches the start-up config and flags from the server when it is made (splashModule). */
    val splashViewModel: SplashViewModel by viewModel()

    /** The app-wide view model; its start jobs load the signed-in user's profile. */
    val twApplicationViewModel: TwApplicationViewModel by viewModel()

    /** The float player docked over the tabs; its screens share it. */
    val floatPlayerViewModel: FloatPlayerViewModel by viewModel()

    /** The navigation host's controller, over R.navigation.nav_graph. */
    lateinit var navController: NavController

    /** Reads the site's links (push messages, banners, web pages) into the app's routes. */
    var deepLinkHandler = DeepLinkRouter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(MainActivityLifecycleObserver(this))
        // The app-wide view model is made at the start, so its start jobs run (the signed-in user's profile loads)
        twApplicationViewModel
        // The download controller shows its quality sheet and snackbars over this activity
        get<co.cytadex.downloadmanager.controller.DownloadManager>().apply { context = this@MainActivity; fragmentManager = supportFragmentManager; anchorView = binding.root }
        navController = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
        // The tabs as setupNavigation wires them; a tapped tab is reported (MenuClickTracker), the other two callbacks
        // (merged lambdas) are not in the build yet (README).
        // The float player shows in float_player_container while it plays (its mode is not Destroyed)
        lifecycleScope.launch { floatPlayerViewModel.uiStateFlow.distinctUntilChangedBy { it.mode }.collect { showFloatPlayerIfNeeded(this@MainActivity) } }
        BottomNavSetup.setupWithNavController(binding.bottomNavigation, navController, {}, { _, _ -> }, MenuClickTracker(this))
        // The start-up fetch runs first: the first screen (the home tab, or a push message's link over it) opens once
        // the fetched config has pointed the app at its servers; when that config says so, the emergency page covers
        // the app (closing it finishes the activity).
        lifecycleScope.launch {
            splashViewModel.loadingFlow.first { it }
            navController.setGraph(R.navigation.nav_graph)
            intent.getStringExtra("handelDeep")?.let { ConnectionStateStore.setUri(Uri.parse(it)); handleRouteChange() }
            val config = get<DataCodec>()
            if (config.saveMessage(AppConfigDefaults.isEmergency)) {
                EmergencyDialogFragments().apply { arguments = bundleOf("EMERGENCY_URL_KEY" to config.loadSetting(AppConfigDefaults.emergencyUrl)) }
                    .show(supportFragmentManager, "EmergencyDialogFragments")
            }
        }
    }

    /** A screen (BaseFragment.openUrl) or an in-app message left a link in [ConnectionStateStore]. */
    override fun onUrlHandled() = handleRouteChange()

    /** A screen's back button (BaseFragment.resetBackPressState) or the back key: the previous screen, else the app closes. */
    override fun onBackPressHandled(status: Boolean) {
        if (!status && !navController.popBackStack()) finish()
    }

    /**
     * Opens the link in [ConnectionStateStore] once: a link on the site is read by [deepLinkHandler] into a route, the
     * app's own route links are taken as they are. A bare top-level route selects its tab, any other opens its screen.
     */
    fun handleRouteChange() {
        val link = ConnectionStateStore.uriFlow.value ?: return
        ConnectionStateStore.setUri(null)
        val uri = if (DeepLinkRouter.isJalvatecHost(link)) {
            deepLinkHandler.parseDeepLink(link).let { buildRouteUri(it.route, it.payload) }
        } else {
            Uri.parse(link)
        }
        val route = uri.pathSegments.firstOrNull() ?: return
        // tv: an episode's link plays it in the float player, whose page for it is FloatEpisodeFragment
        if (route == co.cytadex.base.ROUTE.ROUTE_EPISODE.value) return floatPlayerViewModel.showEpisode(uri.pathSegments.getOrNull(1) ?: return, floatPlayerViewModel.userPath)
        if (DeepLinkRouter.isTopLevelRoute(route) && uri.pathSegments.size == 1) {
            binding.bottomNavigation.selectedItemId = deepLinkHandler.getBottomNavItemId(route)
        } else {
            navController.navigate(uri, NavAnimations.defaultNavOptions)
        }
    }
}
