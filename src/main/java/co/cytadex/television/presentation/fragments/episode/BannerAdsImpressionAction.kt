/*
 * Forwards each banner ad impression URL to the episode fragment's view model.
 */
package co.cytadex.television.presentation.fragments.episode

internal class BannerAdsImpressionAction(private val fragment: EpisodeFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        fragment.viewModel.sendAdsBannerImpression(url)
    }
}
