/*
 * Callback that asks the view model to expand the date list.
 */
package co.cytadex.television.presentation.fragments.channelarchive

class ExpandDatesAction(private val fragment: ChannelArchiveFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.expandDates()
    }
}
