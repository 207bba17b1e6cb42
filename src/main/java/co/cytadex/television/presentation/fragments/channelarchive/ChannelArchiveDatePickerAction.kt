/*
 * Handles a date picked in the channel archive. A time later than now is rejected with a message.
 * Otherwise the view model is asked to scroll to or expand its dates, and the number of days back
 * that was chosen is logged.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import util.MessageUtils

class ChannelArchiveDatePickerAction(
    private val fragment: ChannelArchiveFragment
) : Lambda<Unit>(1), (Long) -> Unit {
    override fun invoke(time: Long) {
        when {
            // A date in the future cannot be picked
            time > Date().time -> {
                MessageUtils.showMessage(
                    fragment.requireContext(),
                    fragment.getString(net.jalvatec.R.string.wrong_selected_date)
                )
            }
            else -> {
                fragment.viewModel.scrollOrExpandDatesIfNeeded(time)
                // The days value is truncated toward zero. For example, a time 2.5 days ago logs
                // "2", and a time from earlier today logs "0".
                fragment.analytics.logEvent(
                    "choose_date",
                    Pair(
                        "archive_date",
                        TimeUnit.MILLISECONDS
                            .toDays(Date().time - time)
                            .toInt().toString()
                    )
                )
            }
        }
    }
}
