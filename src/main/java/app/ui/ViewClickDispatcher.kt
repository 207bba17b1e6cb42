/*
 * Routes a click to the holder, fragment, player or view in target according to kind, casting
 * target to the type each branch expects. A mismatched pair throws ClassCastException, and any
 * kind without its own branch is handled as a PhoneNumberView.
 */
package app.ui

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import co.cytadex.base.BaseFragment
import co.cytadex.profile.utils.constant.enums.ProfileType
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import co.cytadex.ugc.presentation.UgcFragment
import com.jalvatec.kmp.analytics.thirdparty.trackFloatEpisodeBackClick
import kidsplayer.PlayerVisibilityRunnable
import net.jalvatec.components.customview.phonenumber.PhoneNumberView
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

class ViewClickDispatcher(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> run {
                val h = target as ProfileAvatarViewHolder
                h.listener.onProfileTypeSelected(ProfileType.ACCOUNT)
            }
            2 -> run {
                val f = target as FloatEpisodeFragment
                // The back click is tracked before the back-press state is reset.
                f.getAnalytics().trackFloatEpisodeBackClick()
                BaseFragment.resetBackPressState(f)
            }
            3 -> (target as UgcFragment).onActionClick()
            4 -> {
                val p = target as ValbeNixPlayer
                // Replay order is: notify the listener, release the player, queue a
                // PlayerVisibilityRunnable on the main looper, then show controls and prepare
                // again. Because onClick runs on the main thread, the posted runnable runs only
                // after preparePlayer returns.
                p.nextEpisodeListener?.onReplayClick?.invoke()
                p.releasePlayer()
                Handler(Looper.getMainLooper()).post(PlayerVisibilityRunnable(p, false, false))
                p.showControls()
                p.preparePlayer()
            }
            else -> run {
                val v = target as PhoneNumberView
                v.phoneNumberEditText.text = null
                // After clearing, the field reads as empty, so the line color is set back to
                // black.
                if (v.phoneNumberEditText.text.isNullOrEmpty()) {
                    v.setLineColor(Color.BLACK)
                }
            }
        }
    }
}
