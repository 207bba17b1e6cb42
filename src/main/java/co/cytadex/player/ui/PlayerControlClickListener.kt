/*
 * Maps one View click to a fixed action on one of six target types, chosen by kind as the class
 * comment lists. Each branch runs its steps in order on the cast target and returns nothing,
 * covering the next episode button, a picker click, profile back handling, a retry, stopping a
 * bottom sheet player and restoring kids player controls.
 */
package co.cytadex.player.ui

import android.view.View
import androidx.compose.foundation.gestures.snapping.d_2
import co.cytadex.profile.presentation.ProfileFragment
import com.google.android.material.datepicker.s_2
import com.jalvatec.kmp.analytics.thirdparty.trackNavigationBack
import app.ui.text.TextItemHolder
import net.jalvatec.features.home.liveevent.moments.ImportantMomentsBottomSheet
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

/**
 * kind picks the target type: 0 TwPlayerView, 1 s_2, 2 ProfileFragment, 3 TextItemHolder, 4
 * ImportantMomentsBottomSheet, and any other value ValbeNixPlayer. A wrong target throws
 * ClassCastException.
 */
class PlayerControlClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as TwPlayerView).showNextEpisodeButton()
            1 -> {
                val picker = target as s_2
                // Every entry in Q0 receives this same click before v0(false, false) runs.
                picker.Q0.forEach { it.onClick(v) }
                picker.v0(false, false)
            }
            2 -> {
                val fragment = target as ProfileFragment
                // The back navigation is tracked before the back press state is reset.
                fragment.analytics.trackNavigationBack()
                fragment.resetBackPressState()
            }
            3 -> (target as TextItemHolder).retryAction()
            4 -> {
                val sheet = target as ImportantMomentsBottomSheet
                // The player is stopped only if one exists; binding!! throws if the sheet's
                // binding is null.
                sheet.floatPlayerViewModel.playerHolder.player?.stop()
                sheet.binding!!.playerContainer.visibility = View.GONE
                sheet.analyticsTracker.logEvent("go_live")
            }
            else -> {
                val kidsPlayer = target as ValbeNixPlayer
                // The current media is released first. Each optional view is passed to d_2.show
                // only when it is non-null, fullScreenLockRoot goes to d_2.makeInvisible instead,
                // and pendingRefresh is cleared last.
                kidsPlayer.currentMedia?.release()
                kidsPlayer.backButton?.let { d_2.show(it) }
                kidsPlayer.titleView?.let { d_2.show(it) }
                kidsPlayer.fullScreenCenterRoot?.let { d_2.show(it) }
                kidsPlayer.scaleButton?.let { d_2.show(it) }
                kidsPlayer.unlockButton?.let { d_2.show(it) }
                kidsPlayer.fullScreenFooterRoot?.let { d_2.show(it) }
                kidsPlayer.fullScreenLockRoot?.let { d_2.makeInvisible(it) }
                kidsPlayer.pendingRefresh = false
            }
        }
    }
}
