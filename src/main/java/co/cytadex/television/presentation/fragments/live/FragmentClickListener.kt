/*
 * One click listener serves several screens: screenIdentifier picks the cast applied to the
 * fragment and what a click does. Types 0 and 1 hide a view, reload data and log an error-handling
 * event. Type 2 only resets back-press state, and any other value logs the event and then resets.
 */
package co.cytadex.television.presentation.fragments.live

import android.view.View
import androidx.fragment.app.Fragment
import co.cytadex.channel.presentation.bottomsheet.ChannelsBottomSheet
import co.cytadex.channel.presentation.viewmodel.ChannelViewModel
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import ui.extensions.hide
import net.jalvatec.features.auth.otp.otpfragment.OtpFragment
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment

class FragmentClickListener(private val screenIdentifier: Int, private val fragment: Fragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (screenIdentifier) {
            0 -> {
                (fragment as FloatLiveFragment).floatLiveViewModel.refreshOrLoadEpg()
                // binding!! throws if the fragment's binding is null when the click arrives.
                fragment.binding!!.footer.root.hide()
                AnalyticsEvents.trackErrorHandling(fragment.analytics)
            }

            1 -> {
                (fragment as ChannelsBottomSheet).binding!!.included.root.hide()
                (fragment.viewModel as ChannelViewModel).getChannels()
                AnalyticsEvents.trackErrorHandling(fragment.getAnalytics())
            }

            2 -> {
                (fragment as OtpFragment).resetBackPressState()
            }

            else -> {
                AnalyticsEvents.trackErrorHandling((fragment as FloatLiveEventFragment).analytics)
                fragment.resetBackPressState()
            }

        }
    }
}
