/*
 * Passes the given URL to model.analyticsRepository and suspends until that call returns.
 */
package co.cytadex.television.presentation.fragments.episode

class SendAdsBannerImpression(
    private val model: EpisodeViewModel,
    private val url: String,
) {
    suspend fun run() {
        model.analyticsRepository(url)
    }
}
