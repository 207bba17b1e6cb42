/*
 * Passes the current dates to `datesUseCase.update`, which reports through `updateDateCallback`.
 */
package co.cytadex.television.presentation.fragments.channelarchive

internal suspend fun ChannelArchiveViewModel.expandDates() {
    datesUseCase.update(getDates(), updateDateCallback)
}
