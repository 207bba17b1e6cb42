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
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.connection.ConnectionStateStore
import app.navigation2.NavAnimations
import co.cytadex.base.BaseActivity
import co.cytadex.base.DeepLinkRouter
import co.cytadex.base.buildRouteUri
import co.cytadex.base.ViewType
import co.cytadex.general.tools.openInBrowser
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import net.jalvatec.presentation.funcationality.showFloatPlayerIfNeeded
import co.cytadex.floatplayer.ui.FloatPlayerMode
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlManager
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import net.jalvatec.presentation.funcationality.fullscreenFragmentIds
import net.jalvatec.presentation.funcationality.kidsFragmentIds
import net.jalvatec.presentation.funcationality.hideBottomNavigation
import net.jalvatec.presentation.funcationality.setupKidsMode
import net.jalvatec.presentation.funcationality.setupNavigation
import net.jalvatec.presentation.funcationality.showBottomNavigation
import org.koin.android.ext.android.inject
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

    /** What [MainActivityBindingAction] hands out for any action but the binding: the taps on the selected tab
     *  within a second ([TabReselectListener]). */
    @JvmField
    var providedValue: Any? = 0

    /** Built on first use by [MainActivityBindingAction] from R.layout.activity_main. */
    val binding: MainActivityBinding by lazy { MainActivityBindingAction(this, 0).invoke() as MainActivityBinding }

    /** Fetches the start-up config and flags from the server when it is made (splashModule). */
    val splashViewModel: SplashViewModel by viewModel()

    /** The app-wide view model; its start jobs send the broker's startup report and load the signed-in user's profile. */
    val twApplicationViewModel: TwApplicationViewModel by viewModel()

    /** The float player docked over the tabs; its screens share it. */
    val floatPlayerViewModel: FloatPlayerViewModel by viewModel()

    /** The navigation host's controller, over R.navigation.nav_graph. */
    lateinit var navController: NavController

    /** The same controller, as the tab wiring (setupNavigation) names it. */
    val navigationHelper: NavController get() = navController

    /** The download controller; the tabs' show and hide tell it whether its snackbars sit above the tabs. */
    val downloadManager: co.cytadex.downloadmanager.controller.DownloadManager by inject()

    /** Read by setupKidsMode: the kids design flag picks the kids screen it opens. */
    val featureFlagsLazy: Lazy<FeatureFlagProvider> = inject()

    /** Read by setupKidsMode: with the parental control (kids mode) on, the app opens on the kids screens. */
    val parentalControlLazy: Lazy<ParentalControlManager> = inject()

    /** Reads the site's links (push messages, banners, web pages) into the app's routes. */
    var deepLinkHandler = DeepLinkRouter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(MainActivityLifecycleObserver(this))
        // The download controller shows its quality sheet and snackbars over this activity
        get<co.cytadex.downloadmanager.controller.DownloadManager>().apply { context = this@MainActivity; fragmentManager = supportFragmentManager; anchorView = binding.root }
        // The tabs (a tapped tab is reported by MenuClickTracker, a new destination handled by TabDestinationCallback)
        setupNavigation()
        // The float player shows in float_player_container while it plays (its mode is not Destroyed)
        lifecycleScope.launch { floatPlayerViewModel.uiStateFlow.distinctUntilChangedBy { it.mode }.collect { showFloatPlayerIfNeeded(this@MainActivity); updateBottomNavigation() } }
        // The start-up fetch runs first: the first screen (the home tab, or a push message's link over it) opens once
        // the fetched config has pointed the app at its servers; when that config says so, the emergency page covers
        // the app (closing it finishes the activity).
        lifecycleScope.launch {
            splashViewModel.loadingFlow.first { it }
            // The app-wide view model is made once the config has named the servers, so its start jobs reach them
            twApplicationViewModel
            navController.setGraph(R.navigation.nav_graph)
            // With kids mode on, the app opens on the kids screens without the tabs; a link opens once that is settled
            setupKidsMode().join()
            // a push message's link (handelDeep), or the link the intent opens
            if (savedInstanceState == null) (intent.getStringExtra("handelDeep") ?: intent.dataString)?.let { ConnectionStateStore.setUri(Uri.parse(it)); handleRouteChange() }
            val config = get<DataCodec>()
            if (config.saveMessage(AppConfigDefaults.isEmergency) && supportFragmentManager.findFragmentByTag("EmergencyDialogFragments") == null) {
                EmergencyDialogFragments().apply { arguments = bundleOf("EMERGENCY_URL_KEY" to config.loadSetting(AppConfigDefaults.emergencyUrl)) }
                    .show(supportFragmentManager, "EmergencyDialogFragments")
            }
        }
    }

    /**
     * The tabs hide while the float player covers the screen (normal or full screen), on full-screen destinations and
     * on the kids (the kids graph, kidsFragmentIds) and sign-in screens; elsewhere they show when it is docked small or closed.
     */
    fun updateBottomNavigation() {
        val mode = floatPlayerViewModel.getMode()
        val destination = navController.currentDestination?.id
        if (mode is FloatPlayerMode.Normal || mode is FloatPlayerMode.Fullscreen || destination in fullscreenFragmentIds || destination in kidsFragmentIds ||
            navController.currentDestination?.parent?.id == R.id.navigation_kids) {
            hideBottomNavigation()
        } else if (mode is FloatPlayerMode.Mini || mode is FloatPlayerMode.Destroyed) {
            showBottomNavigation()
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
            // the site link's type (a kids list: "kid") goes on with its route, as the first commit's site-link handler (UgcDeferredTask) hands it;
            // a link the router gives no route is left, as there
            deepLinkHandler.parseDeepLink(link).takeIf { it.route != "" }?.let { buildRouteUri(it.route, it.payload, viewType = Uri.parse(link).getQueryParameter("type")?.let(ViewType::fromValue) ?: ViewType.DEFAULT) } ?: return
        } else {
            Uri.parse(link)
        }
        // account: a link off the site (the profile's "report a problem" chat) is no route of the app: the browser opens it
        if (uri.scheme == "http" || uri.scheme == "https") return openInBrowser(link)
        val route = uri.pathSegments.firstOrNull() ?: return
        // tv: an episode's link plays it in the float player, whose page for it is FloatEpisodeFragment
        if (route == co.cytadex.base.ROUTE.ROUTE_EPISODE.value) return floatPlayerViewModel.showEpisode(uri.pathSegments.getOrNull(1) ?: return, floatPlayerViewModel.userPath)
        // myvideos: a UGC page's payload is its path on the site ("/ugc/g1"; a bare section's, "/ugc", is one segment)
        if (route == co.cytadex.base.ROUTE.ROUTE_UGC.value && uri.pathSegments.size > 1) return navController.navigate(R.id.navigation_ugc, bundleOf("payload" to uri.path!!.removePrefix("/$route/")))
        if (DeepLinkRouter.isTopLevelRoute(route) && uri.pathSegments.size == 1) {
            val tab = deepLinkHandler.getBottomNavItemId(route)
            // the tab shown already goes back to its first screen
            if (binding.bottomNavigation.selectedItemId == tab) {
                navController.popBackStack((navController.graph.findNode(tab) as NavGraph).startDestinationId, false)
            } else {
                binding.bottomNavigation.selectedItemId = tab
            }
        } else {
            navController.navigate(uri, NavAnimations.defaultNavOptions)
        }
    }
}
