package co.cytadex.floatplayer.ui

import android.view.View

/** The custom ad's learn-more button: opens the ad's link (written from its caller). */
class LearnMoreClickListener(private val fragment: FloatPlayerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.exoManager.customAdsController?.clickThroughUrl()?.let { fragment.openUrl(it) }
    }
}
