package co.cytadex.floatplayer.ui

import android.view.View

/** The cast button: casting needs Google's cast SDK (Play services), which is not served, so a tap does nothing. */
class ChromeCastClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
