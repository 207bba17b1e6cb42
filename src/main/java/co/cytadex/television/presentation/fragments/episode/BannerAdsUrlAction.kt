/*
 * Handles a banner ad URL for the episode fragment by opening it through the fragment.
 */
package co.cytadex.television.presentation.fragments.episode

internal class BannerAdsUrlAction(private val fragment: EpisodeFragment) : (String) -> Boolean {
    override fun invoke(url: String): Boolean {
        // An empty URL opens nothing and yields false, while any other URL is opened and yields
        // true.
        return if (url.isNotEmpty()) {
            fragment.openUrl(url)
            true
        } else {
            false
        }
    }
}
