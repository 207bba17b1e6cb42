/*
 * Routes a click to one of several fragment or view actions, chosen by the integer code given when
 * the listener is created, and casts the stored target to the type that action needs.
 */
package co.cytadex.menu

import ui.extensions.show2 as show
import android.os.Bundle
import android.view.View
import co.cytadex.base.BaseFragment
import co.cytadex.filter.presentation.FilterFragment
import co.cytadex.general.tools.hideKeyboard
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.television.presentation.fragments.live.BaseLiveFragment
import co.cytadex.television.search.presentation.SearchFragment
import app.filter.parcel.FilterItemMapper
import net.jalvatec.features.kid.search.KidsSearchFragment
import net.jalvatec.newplayer.presentation.dialog.serial.DalroRiaFragment

/**
 * The item code picks the action, and fragment must be the type that branch casts to, or a
 * ClassCastException is thrown. Any code other than 0 to 4 falls through to the
 * DalroRiaFragment branch.
 */
class MenuClickListener (val fragment: Any, val item: Int): View.OnClickListener{
    override fun onClick(view: View?) {
        when (item) {
            // Code 0 closes the space menu dialog; SpaceMenuDialogFragment attaches this to its
            // close button.
            0 -> (fragment as SpaceMenuDialogFragment).dismiss()
            // Runs the function held in the player view's onAspectRatioClick property.
            1 -> (fragment as TwPlayerView).onAspectRatioClick.invoke()
            2 -> (fragment as BaseLiveFragment).refresh()
            3 -> {
                fragment as SearchFragment
                // The binding!! throws if the search fragment's view is already destroyed; the
                // keyboard is hidden before the filter sheet opens.
                fragment.binding!!.edtSearch.hideKeyboard()
                val list =
                    fragment.viewModel.filterSelected
                val bundle = Bundle()
                // The current filter selection is mapped to filter items and copied into an
                // ArrayList, as putParcelableArrayList requires, under the SELECT_FILTER key.
                bundle.putParcelableArrayList(
                    "SELECT_FILTER",
                    ArrayList(FilterItemMapper.toFilterItems(list))
                )
                val filterFragment = FilterFragment()
                filterFragment.arguments = bundle
                // Shown on the activity's fragment manager with no tag, and the event is tracked
                // after the show call.
                filterFragment.show(fragment.requireActivity().supportFragmentManager, null)
                fragment.analytics.trackEvent("filter_attempt")
            }
            4 -> (fragment as KidsSearchFragment).navigateBack()
            else -> {
                (fragment as DalroRiaFragment)
                // Dismisses first, then logs the close event through the fragment's analytics.
                fragment.dismiss()
                fragment.getAnalytics().trackEvent("other_episodes_close")
            }
        }
    }


}
