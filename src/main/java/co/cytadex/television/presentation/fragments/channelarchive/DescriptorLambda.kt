/*
 * A state reducer that copies the archive state with `selectedDate` set to the stored value.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import archivestate.ChannelArchiveState

internal class DescriptorLambda(
    private val value: String,
) : (ChannelArchiveState) -> ChannelArchiveState {
    override fun invoke(state: ChannelArchiveState) =
        state.copy(selectedDate = value)
}
