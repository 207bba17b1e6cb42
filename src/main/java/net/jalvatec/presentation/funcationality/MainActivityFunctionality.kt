package net.jalvatec.presentation.funcationality

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.navigation2.BottomNavSetup
import co.cytadex.base.DeepLinkRouter
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlStatus
import com.jalvatec.kmp.featureflags.FeatureFlagDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.presentation.MainActivity
import net.jalvatec.presentation.MainActivityLayoutRunnable
import net.jalvatec.presentation.MenuClickTracker
import net.jalvatec.presentation.TabDestinationCallback
import ui.extensions.hide
import ui.extensions.show2 as show

/**
 * Shared by the show and hide calls below. Each records its intent here, and only the latest
 * request animates after the 300 ms delay, so a hide followed by a show within that window never
 * hides.
 */
private var isBottomNavVisible = true

val playerFragmentIds = setOf(
    R.id.KidPlayerFragment, R.id.OfflinePlayerFragment,
    R.id.LivePlayerFragment, R.id.VodPlayerFragment
)

/**
 * Every player screen is also fullscreen, so an id added to playerFragmentIds is added here too.
 */
val fullscreenFragmentIds = setOf(
    R.id.ShortsFeedFragment,
    R.id.kids_collection_fragment
) + playerFragmentIds

val kidsFragmentIds = setOf(
    R.id.kids_collection_fragment,
    R.id.ProductFragment,
    R.id.ProfileFragment,
    R.id.ReportFragment,
    R.id.AboutUsFragment,
    R.id.TermsFragment,
    R.id.AccountSettingFragment,
    R.id.SessionFragment,
    R.id.SignInFragment,
    R.id.VerificationFragment,
    R.id.login,
    R.id.loginSessionFragment,
    R.id.SetPasswordFragment,
    R.id.passwordFragment,
    R.id.otpFragment,
    R.id.phoneFragment,
    R.id.KidsFragment,
    R.id.KidsHomeFragment,
    R.id.KidsSpaceFragment,
    R.id.kids_episode_list_fragment,
    R.id.kids_vod_list_fragment,
    R.id.KidsEnterFragment,
    R.id.kids_search_fragment,
    R.id.KidsCharacterFragment,
    R.id.KidsSeriesFragment
)

// Extension functions
internal fun MainActivity.setupNavigation() {
    // Only IllegalStateException is caught and printed, and the activity then carries on without
    // the listeners wired below. Other exceptions still propagate.
    try {
        deepLinkHandler = DeepLinkRouter()
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                as NavHostFragment
        navController = navHostFragment.navController

        BottomNavSetup.setupWithNavController(
            binding.bottomNavigation, navigationHelper,
            TabDestinationCallback(this),
            { _, _ -> },
            MenuClickTracker(this)
        )

        binding.bottomNavigation.setOnItemReselectedListener { }
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }
}

internal fun MainActivity.hideBottomNavigation() {
    downloadManager.hasBottomBar = false
    isBottomNavVisible = false
    
    lifecycleScope.launch {
        // The flag is rechecked after the wait, so quick show and hide requests collapse into the
        // last one.
        delay(300)
        if (!isBottomNavVisible) {
            binding.bottomNavigation.animate()
                .alpha(0.1f)
                .translationY(binding.bottomNavigation.height.toFloat())
                .setDuration(250)
                .withEndAction(MainActivityLayoutRunnable(this@hideBottomNavigation, 1))
            
            binding.bottomNavigationDivider.animate()
                .alpha(0.0f)
                .translationY(binding.bottomNavigation.height.toFloat())
                .setDuration(250)
                .withEndAction { binding.bottomNavigationDivider.hide() }
        }
    }
}

internal fun MainActivity.showBottomNavigation() {
    downloadManager.hasBottomBar = true
    isBottomNavVisible = true
    
    lifecycleScope.launch {
        delay(300)
        if (isBottomNavVisible) {
            binding.bottomNavigation.show()
            
            binding.bottomNavigation.animate()
                .alpha(1.0f)
                .translationY(0f)
                .setDuration(250)
            
            binding.bottomNavigationDivider.animate()
                .alpha(1.0f)
                .translationY(0f)
                .setDuration(250)
                .withEndAction { binding.bottomNavigationDivider.show() }
        }
    }
}

// Kids mode setup
internal fun MainActivity.setupKidsMode(): Job {
    // Unlike setupNavigation, a missing host throws here, before any coroutine is launched.
    val navHostFragment = supportFragmentManager
        .findFragmentById(R.id.fragmentContainer) as? NavHostFragment
        ?: throw IllegalStateException("NavHostFragment not found in activity layout")
    val navController = navHostFragment.navController

    // Read once at call time, so a later change to the flag does not affect this launch.
    val kidsDesignFlag = featureFlagsLazy.value
        .getFeatureValue(FeatureFlagDefaults.kidsDesignFlag)

    return this@setupKidsMode.lifecycleScope.launch {
        val wasBottomNavVisible = isBottomNavVisible
        this@setupKidsMode.downloadManager.hasBottomBar = false
        isBottomNavVisible = false

        // Hidden at once, without animation, so the bar is not seen while the parental-control
        // status is awaited.
        val bottomNavigation = this@setupKidsMode.binding.bottomNavigation
        bottomNavigation.hide()
        val bottomNavigationDivider = this@setupKidsMode.binding.bottomNavigationDivider
        bottomNavigationDivider.hide()

        // Suspends until the store emits a status; only that first value decides the route.
        val status =
            this@setupKidsMode.parentalControlLazy.value.preferences.getKidsModeStatus().first()
        if (status == ParentalControlStatus.ENABLED) {
            hideBottomNavigation()
            
            // Navigate to kids mode
            if (kidsDesignFlag) {
                navController.navigate(R.id.KidsSpaceFragment, null, null)
            } else {
                navController.navigate(R.id.navigation_kids, null, null)
            }
        } else {
            // Any status other than ENABLED restores the bar after the usual delay and fade.
            showBottomNavigation()
        }
    }
}
