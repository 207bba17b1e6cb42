/*
 * Delegates to datesUseCase with the view model's current dates, the timestamp and its date-update
 * callback.
 */
package co.cytadex.television.presentation.fragments.channelarchive

internal fun ChannelArchiveViewModel.scrollOrExpandDatesIfNeeded(timestamp: Long) {
    datesUseCase.scrollOrExpandDatesIfNeeded(
        dates = getDates(),
        timestamp = timestamp,
        updateDateCallback = updateDateCallback
    )
}
