package co.cytadex.floatplayer.ui

import android.view.View

/** Skips the playing ad: a custom ad through its controller, else the player's own ad group (written from its caller). */
class SkipAdClickListener(private val fragment: FloatPlayerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val manager = fragment.exoManager
        if (manager.isCustomAdPlaying()) manager.customAdsController?.skipAd()
        else if (manager.isAdPlaying()) manager.playerWrapper.seekToNext()
    }
}
