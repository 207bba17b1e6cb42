/*
 * Handles a date picked in the Persian date picker: future dates show an error toast and stop,
 * others go to the view model and are tracked with their distance in days from now.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import java.util.Date
import ui.extensions.showErrorToast
import net.jalvatec.R
import dateutil.DateParser

class DateSelectedListener(val fragment: BaseChannelArchiveFragment) : (Long) -> Unit {
    override fun invoke(selectedDate: Long) {
        // Both values are epoch milliseconds.
        if (selectedDate > Date().time) {
            val context = fragment.requireContext()
            val text = fragment.getString(R.string.wrong_selected_date)
            context.showErrorToast(
                text
            )
            return
        }
        fragment.viewModel.scrollOrExpandDatesIfNeeded(selectedDate)
        AnalyticsEvents.trackChooseDate(
            fragment.analytics,
            DateParser.daysBetween(selectedDate, Date().time)
        )
    }
}
