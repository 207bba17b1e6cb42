/*
 * Generates dates from the timestamp only when no dates exist yet.
 */
package co.cytadex.television.presentation.fragments.channelarchive

internal suspend fun ChannelArchiveViewModel.generateDates(timestamp: Long) {
    if (getDates().isEmpty())
        datesUseCase.generate(timestamp, updateDateCallback)
}
