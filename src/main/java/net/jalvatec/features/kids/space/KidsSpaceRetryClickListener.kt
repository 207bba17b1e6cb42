/*
 * On a retry click, shows the progress bar, hides the failure layout, asks the page view model to
 * refresh and records an error-handling analytics event.
 */
package net.jalvatec.features.kids.space

import android.view.View
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import ui.extensions.hide
import ui.extensions.show2 as show

class KidsSpaceRetryClickListener(
    val fragment: KidsSpacePageFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding!!.progressBar.show()
        fragment.binding!!.uiFailed.container.hide()
        fragment.viewModel.refresh()
        AnalyticsEvents.trackErrorHandling(fragment.analytics())
    }
}
