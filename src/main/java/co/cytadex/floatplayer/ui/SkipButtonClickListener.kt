package co.cytadex.floatplayer.ui

import android.view.View

/** The custom ad's skip button (written from its caller). */
class SkipButtonClickListener(private val fragment: FloatPlayerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.exoManager.customAdsController?.skipAd()
    }
}
