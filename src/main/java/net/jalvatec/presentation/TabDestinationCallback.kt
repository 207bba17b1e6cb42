/*
 * Runs on each navigation destination change with the new destination id, which may be null. The
 * tabs are first recomputed from the float player mode and the destination, and then the
 * orientation is reset. The destination then picks one of four branches, each of which keeps the
 * float player fragment in step with its mode through showFloatPlayerIfNeeded.
 */
package net.jalvatec.presentation

import android.content.pm.ActivityInfo
import co.cytadex.floatplayer.ui.FloatPlayerMode
import net.jalvatec.R
import net.jalvatec.presentation.funcationality.fullscreenFragmentIds as rotatableDestinations
import net.jalvatec.presentation.funcationality.kidsFragmentIds as floatPlayerExcludedDestinations
import net.jalvatec.presentation.funcationality.playerFragmentIds as playerDestinations
import net.jalvatec.presentation.funcationality.showBottomNavigation
import net.jalvatec.presentation.funcationality.showFloatPlayerIfNeeded

/**
 * The tabs' destination callback (case 19 of the merged contextmenu.internal.a_2, moved here so that it builds
 * without that bucket's other cases): on each destination the screen turns back to portrait unless it may rotate,
 * the tabs hide or show (MainActivity.updateBottomNavigation; on the top-level screens they show), and the float player closes on the player and kids screens.
 */
class TabDestinationCallback(val activity: MainActivity) : (Int?) -> Unit {

    override fun invoke(arg: Int?) {
        val mainActivity = activity
        val currentDestinationId = arg
        mainActivity.updateBottomNavigation()
        // Portrait is forced only when four things hold: a destination is known, it is not in
        // fullscreenFragmentIds, the player is not full screen, and the orientation is not
        // portrait already. For example, leaving a rotatable screen in landscape for HomeFragment
        // turns the screen back to portrait.
        if (currentDestinationId != null && currentDestinationId !in rotatableDestinations && mainActivity.floatPlayerViewModel.getCurrentMode() !is FloatPlayerMode.Fullscreen && mainActivity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        if (
                currentDestinationId == R.id.HomeFragment ||
                currentDestinationId == R.id.ComposeHomeFragment ||
                currentDestinationId == R.id.LiveFragment ||
                currentDestinationId == R.id.BaseLiveEventFragment ||
                currentDestinationId == R.id.SearchFragment ||
                currentDestinationId == R.id.LibraryFragment ||
                currentDestinationId == R.id.FavoriteVideosFragment ||
                currentDestinationId == R.id.HomeSpaceFragment ||
                currentDestinationId == R.id.ChannelArchiveFragment ||
                currentDestinationId == R.id.UgcFragment ||
                currentDestinationId == R.id.WatchedVideosFragment ||
                currentDestinationId == R.id.MyUGCVideosFragment ||
                currentDestinationId == R.id.ProgramFragment
        ) {
            // On these screens the tabs are shown again only when no player is open. With a player
            // open, the choice made by updateBottomNavigation stands.
            when (mainActivity.floatPlayerViewModel.getCurrentMode()) {
                is FloatPlayerMode.Destroyed -> showMainNavigation(mainActivity)
                else -> {}
            }
        } else if (currentDestinationId == R.id.ShortsFeedFragment) {
            when (mainActivity.floatPlayerViewModel.getCurrentMode()) {
                is FloatPlayerMode.Destroyed -> showFloatPlayerIfNeeded(mainActivity)
                else -> {
                    // The player is closed before the fragment check, so showFloatPlayerIfNeeded
                    // sees whatever mode closePlayer leaves.
                    mainActivity.floatPlayerViewModel.closePlayer()
                    showFloatPlayerIfNeeded(mainActivity)
                }
            }
        } else if (currentDestinationId in floatPlayerExcludedDestinations || currentDestinationId in playerDestinations) {
            // The mode is set before the check because the other order would keep or add the
            // fragment for the old mode.
            mainActivity.floatPlayerViewModel.setMode(FloatPlayerMode.Destroyed(false))
            showFloatPlayerIfNeeded(mainActivity)
        } else {
            // Elsewhere, an open player keeps playing. Only a Destroyed mode runs the check, which
            // removes a fragment that still has a view.
            when (mainActivity.floatPlayerViewModel.getCurrentMode()) {
                is FloatPlayerMode.Destroyed -> {
                    showFloatPlayerIfNeeded(mainActivity)
                }

                else -> {}
            }
        }
    }

    private fun showMainNavigation(mainActivity: MainActivity) = mainActivity.showBottomNavigation()
}
