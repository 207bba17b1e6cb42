package clicks

import android.view.View
import co.cytadex.floatplayer.ui.FloatPlayerFragment

/** The float player's close button: the closing is reported and the player is closed (written from its caller). */
class CloseClickListener(private val fragment: FloatPlayerFragment, kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.analytics.trackEvent("mini_player_closed")
        fragment.viewModel.closePlayer()
    }
}
