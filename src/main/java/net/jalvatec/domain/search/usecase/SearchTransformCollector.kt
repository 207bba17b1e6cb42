/*
 * Turns each search response into a flat list of sections and re-emits it downstream, one output
 * per input. Saved entries go into each section ahead of the fresh hits. Programs, episodes and
 * movies each build their own section. Failures pass through with their error fields. The saved
 * list is fixed at construction and is read again on every emission.
 */
package net.jalvatec.domain.search.usecase

import co.cytadex.general.tools.buildImageUrl
import co.cytadex.general.tools.formatViewCount
import co.cytadex.general.tools.toDurationText
import co.cytadex.general.tools.toPosterUrl
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.data.sharemodel.search.response.search.Episode
import net.jalvatec.data.sharemodel.search.response.search.Movies
import net.jalvatec.data.sharemodel.search.response.search.Search
import resource.Resource
import searchmodel.SearchContent
import searchmodel.SearchSection

class SearchTransformCollector(
    private val downstream: FlowCollector<Resource<*>>,
    private val useCase: SearchUseCaseImpl,
    private val recentSearchList: List<SearchSection>,
) : FlowCollector<Resource<*>> {
    /**
     * Any Resource kind other than Failed or Success falls through the when, and nothing is
     * emitted for it.
     */
    override suspend fun emit(value: Resource<*>) {
        // This cast runs for every value, failed ones too. Null data or a null body gives a null
        // body, which makes all three fresh lists below empty.
        val body = (value.data as BaseResponse<*>?)?.body as Movies?

        when (value) {
            is Resource.Failed -> {
                // Only error, status and code are carried over; the message and data are not
                // copied into the new failure.
                downstream.emit(
                    Resource.Failed(
                        error = value.error,
                        status = value.status,
                        code = value.code,
                    ),
                )
            }

            is Resource.Success -> {

                val movies =
                    body?.movies?.hits?.hits?.map {
                        // Each movie hit's source is cast to Search, so a hit of another type ends
                        // the mapping with an exception.
                        val source = it.source as Search
                        SearchSection.Movie(
                            title = source.title,
                            alias = source.alias,
                            poster = source.poster.toPosterUrl(),
                        )
                    } ?: emptyList()
                // Every saved Movie entry is kept, in its saved order.
                val savedMovies = recentSearchList.filterIsInstance<SearchSection.Movie>()
                // Header first, then the saved movies, then the fresh results
                val moviesSection: List<SearchSection> =
                    when {
                        // The header appears only when something sits under it. With no fresh and
                        // no saved movies the section is dropped; 2 saved plus 3 fresh gives the
                        // header and 5 movies, 6 entries in all.
                        movies.isEmpty() && savedMovies.isEmpty() -> emptyList()
                        else ->
                            listOf<SearchSection>(
                                SearchSection.Header("فیلم و سریال"),
                            ) +
                                savedMovies +
                                movies
                    }

                val programs =
                    body?.program?.hits?.hits?.map {
                        val source = it.source as Episode
                        SearchContent.ProgramItem(
                            title = source.title,
                            contentId = source.contentID,
                            image = buildImageUrl("programImages", source.image),
                        )
                    } ?: emptyList()
                // Only the first saved Programs section is read, and its items are merged into one
                // new Programs section.
                val savedPrograms =
                    recentSearchList.filterIsInstance<SearchSection.Programs>().firstOrNull()
                val programsSection: List<SearchSection> =
                    when {
                        // isNullOrEmpty treats a missing saved section and one with no items
                        // alike, so the section is dropped only when both sources are empty.
                        programs.isEmpty() && savedPrograms?.items.isNullOrEmpty() -> emptyList()
                        else ->
                            listOf(
                                SearchSection.Header("برنامه‌ها"),
                                SearchSection.Programs(
                                    items = (savedPrograms?.items ?: emptyList()) + programs,
                                ),
                            )
                    }
                val episodes =
                    body?.episode?.hits?.hits?.map {
                        val source = it.source as Episode
                        // A missing view count leaves the label null, and a missing duration gives
                        // an empty label.
                        SearchContent.EpisodeItem(
                            title = source.title,
                            viewCountLabel =
                                source.view_count?.formatViewCount(null),
                            contentId = source.contentID,
                            durationLabel =
                                source.duration
                                    ?.toInt()
                                    ?.toDurationText()
                                    .orEmpty(),
                            image = buildImageUrl("episodeImages", source.image),
                        )
                    } ?: emptyList()
                val savedEpisodes =
                    recentSearchList.filterIsInstance<SearchSection.Episodes>().firstOrNull()
                val episodesSection: List<SearchSection> =
                    when {
                        episodes.isEmpty() && savedEpisodes?.items.isNullOrEmpty() -> emptyList()
                        else ->
                            listOf(
                                SearchSection.Header("کلیپ‌ها"),
                                SearchSection.Episodes(
                                    items = (savedEpisodes?.items ?: emptyList()) + episodes,
                                ),
                            )
                    }

                // Sections come in the order programs, episodes, movies. A response with no hits
                // and no saved entries yields an empty list.
                val l = programsSection + episodesSection + moviesSection
                downstream.emit(
                    Resource.Success(
                        data = l,
                        message = value.message,
                        status = value.status,
                        code = value.code,
                    ),
                )
            }
        }
    }
}
