/*
 * Callback that forwards a banner's impression URL to the fragment's view model via
 * sendAdsBannerImpression.
 */
package co.cytadex.television.presentation.fragments.channelarchive

class BannerImpressionAction(private val fragment: ChannelArchiveFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        fragment.viewModel.sendAdsBannerImpression(url)
    }
}
