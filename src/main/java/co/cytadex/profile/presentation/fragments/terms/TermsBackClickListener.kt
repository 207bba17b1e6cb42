package co.cytadex.profile.presentation.fragments.terms

import android.view.View
import com.jalvatec.kmp.analytics.thirdparty.trackNavigationBack

/**
 * The terms page's back button: case 3 of the merged co.cytadex.player.ui.PlayerNavigationClickListener, written here so
 * that it builds without that class's other cases.
 */
class TermsBackClickListener(val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
                val fragment = target as TermsFragment
                fragment.analytics.trackNavigationBack()
                fragment.resetBackPressState()
    }
}
