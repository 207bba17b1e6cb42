/*
 * Delegates a chosen date position, with the current dates and date callback, to datesUseCase.
 */
package co.cytadex.television.presentation.fragments.channelarchive

internal fun ChannelArchiveViewModel.selectNewDate(position: Int) {
    datesUseCase.selectNewDate(
        dates = getDates(),
        position = position,
        updateDateCallback = updateDateCallback
    )
}
