/*
 * Movie-only variant of the search transform. Each response is mapped to Movie entries and
 * re-emitted with the saved movies placed first and no header. Failures keep only error, status
 * and code, and other Resource kinds emit nothing.
 */
package net.jalvatec.domain.search.usecase

import co.cytadex.general.tools.toPosterUrl
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.data.sharemodel.search.response.search.Movies
import net.jalvatec.data.sharemodel.search.response.search.Search
import resource.Resource
import searchmodel.SearchSection

class VodSearchTransformCollector(
    private val downstream: FlowCollector<Resource<*>>,
    private val useCase: VodSearchUseCaseImpl,
    private val recentSearchList: List<SearchSection.Movie>,
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        // Null data or a null body leaves the fresh list empty; this cast runs for failures too.
        val body = (value.data as BaseResponse<*>?)?.body as Movies?

        when (value) {
            is Resource.Failed -> {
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
                        val source = it.source as Search
                        SearchSection.Movie(
                            title = source.title,
                            alias = source.alias,
                            poster = source.poster.toPosterUrl(),
                        )
                    } ?: emptyList()
                // Saved movies come before the fresh results
                val moviesSection =
                    when {
                        // With 2 saved and 3 fresh movies the result has 5 entries, saved first.
                        // The first branch only matters when both lists are empty, and it then
                        // gives the same empty list.
                        movies.isEmpty() && recentSearchList.isEmpty() -> emptyList()
                        else -> recentSearchList + movies
                    }

                val l = moviesSection
                // Message, status and code come from the incoming value; only the data is
                // replaced.
                downstream.emit(
                    Resource.Success<List<SearchSection.Movie>>(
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
