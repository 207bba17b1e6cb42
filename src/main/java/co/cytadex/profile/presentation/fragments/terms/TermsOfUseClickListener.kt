package co.cytadex.profile.presentation.fragments.terms

import android.view.View
import co.cytadex.general.tools.openInBrowser

/**
 * The terms page's terms of use button: case 2 of the merged app.player.settings.NavigationClickListener, written here so
 * that it builds without that class's other cases.
 */
class TermsOfUseClickListener(val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
                val fragment = target as TermsFragment
                // With no activity the browser is not opened, but the event is still tracked.
                fragment.activity?.let {
                    it.openInBrowser(fragment.communicationInfoProvider.termsUrl)
                }
                fragment.getAnalytics().trackEvent("terms_button")
    }
}
