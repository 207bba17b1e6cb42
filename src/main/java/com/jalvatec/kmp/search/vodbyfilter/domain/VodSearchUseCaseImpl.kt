/*
 * Fetches one page of movies for a filter search and appends them to the plain items already
 * shown. It returns a flat list with no section headers. A failing repository call or a null
 * response body becomes a failure.
 */
package com.jalvatec.kmp.search.vodbyfilter.domain

import com.jalvatec.kmp.search.common.data.model.ContentType
import com.jalvatec.kmp.search.common.domain.model.EventType
import format.DisplayFormatter
import com.jalvatec.kmp.search.filter.domain.repository.FilterRepository
import search2.SearchItem
import search2.SearchRequestParam

class VodSearchUseCaseImpl(
    private val repository: FilterRepository
) : VodSearchUseCase {
    override suspend operator fun invoke(
        param: SearchRequestParam,
        recentSearchList: List<SearchItem>
    ): Result<List<SearchItem>> {
        val searchResult = repository.search(param).getOrElse {
            return Result.failure(it)
        }

        val searchResponse = searchResult.body ?: return Result.failure(Exception("the response body is null"))
        val movies = searchResponse.movies ?: emptyList()

        // Unlike the main search, the age group is carried over and no section title is set.
        // eventOrder restarts at 0 on every page.
        val movieItems = movies.mapIndexed { index, item ->
            SearchItem.SearchItem(
                id = item.contentId,
                title = item.persianTitle,
                coverImageUrl = DisplayFormatter.imageUrl(item.verticalPoster ?: ""),
                contentType = item.contentType.let { ContentType.entries.find { c -> c.name == it } },
                ageGroup = item.age,
                eventType = EventType.NORMAL,
                eventOrder = index,
                sectionTitle = null,
            )
        }

        // Previously loaded items come first, followed by the new page
        val mergedList = recentSearchList.filterIsInstance<SearchItem.SearchItem>()
        // Non-item entries of the recent list are dropped. For example, 20 earlier items plus 10
        // new ones give 30, and with nothing on either side the result is empty.
        return Result.success(
            if (movieItems.isEmpty() && mergedList.isEmpty()) {
                emptyList()
            } else {
                mergedList + movieItems
            }
        )
    }
}
