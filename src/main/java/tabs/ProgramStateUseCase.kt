package tabs

import app.epg.EpisodeItem
import app.epg.EpisodeTabData
import app.epg.IndexedItem
import com.jalvatec.kmp.channel.episode.domian.model.Episode

/**
 * The episode page's tabs (no file held it; written from FloatEpisodeViewModel, which holds it as
 * its tab selector): the programme's episodes first, then the episodes of each of the episode's tags.
 */
class ProgramStateUseCase {
    /** One tab for the programme (its title; a null title shows the recommended label), one per tag; the first is selected. */
    fun tabsOf(episode: Episode): List<EpisodeTabData> =
        (listOf(episode.program?.title) + episode.tags.orEmpty().map { it.name })
            .mapIndexed { index, title -> EpisodeTabData(title, index == 0) }

    /** A tab's episodes under its index, the episode being shown marked playing. */
    fun itemsOf(episodes: List<Episode>, tabIndex: Int, currentEpisodeId: String?): List<IndexedItem> =
        episodes.map { EpisodeItem(it.copy(isPlaying = it.episodeId == currentEpisodeId), tabIndex) }
}
