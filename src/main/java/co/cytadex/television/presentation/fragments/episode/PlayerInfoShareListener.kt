/*
 * Shares the episode's title and a link built from its episodeId, then logs content_share. The
 * incoming player info is not used.
 */
package co.cytadex.television.presentation.fragments.episode

import com.jalvatec.kmp.channel.episode.domian.model.Episode
import app.ui.dispatch.PlayerInfoData

internal class PlayerInfoShareListener(private val fragment: FloatEpisodeFragment, private val episode: Episode) : (PlayerInfoData) -> Unit {
    override fun invoke(playerInfoData: PlayerInfoData) {
        // The shared text is the title, a newline, then the URL.
        fragment.shareText("${episode.title} \n https://streaming.example/episode/${episode.episodeId}")
        fragment.analytics().logEvent("content_share")
    }

}
