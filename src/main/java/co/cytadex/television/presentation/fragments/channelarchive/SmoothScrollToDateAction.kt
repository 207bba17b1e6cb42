/*
 * When invoked, selects the date at the captured position in the archive fragment's view model.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import kotlin.jvm.internal.Lambda

class SmoothScrollToDateAction(
    private val fragment: ChannelArchiveFragment,
    private val position: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.viewModel.selectNewDate(position)
    }
}
