package co.cytadex.profile.presentation.fragments.terms

import android.view.View
import co.cytadex.general.tools.openInBrowser

/**
 * The terms page's privacy policy button: case 2 of the merged co.cytadex.player.ui.PlayerOverflowClickListener, written
 * here so that it builds without that class's other cases.
 */
class TermsPrivacyClickListener(val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
                val fragment = target as TermsFragment
                // The browser opens only when the activity is there. The event is logged regardless.
                fragment.activity?.openInBrowser(fragment.communicationInfoProvider.privacyUrl)
                fragment.analytics.trackEvent("privacy_policy")
    }
}
