/*
 * Runs a search through FilterRepository and turns the returned movies into SearchItem rows. It
 * then combines them with the caller's recent items into one list under a single section header.
 * SearchMapper wraps that list with the response data. A repository failure or a null body becomes
 * a failed Result.
 */
package com.jalvatec.kmp.search.kids.domain

import app.search.mapping.SearchMapper
import com.jalvatec.kmp.search.common.data.model.ContentType
import com.jalvatec.kmp.search.common.domain.model.EventType
import formatting.formatPoster
import com.jalvatec.kmp.search.filter.domain.repository.FilterRepository
import search2.SearchItem
import search2.SearchRequestParam
import search2.SearchResultData as SearchResult

class KidsSearchUseCaseImpl(
    private val searchRepository: FilterRepository,
) : KidsSearchUseCase {

    override suspend fun invoke(param: SearchRequestParam, recentSearchList: List<Any>): Result<SearchResult> {
        // fold is inline, so the return on a null body exits invoke itself with a failure.
        return searchRepository.search(param).fold(
            onSuccess = { remoteResult ->
                val searchData = remoteResult.body ?: return Result.failure(Exception("the response body is null"))
                
                val searchResultMovies = searchData.movies?.mapIndexed { index, it ->
                    SearchItem.SearchItem(
                        id = it.contentId,
                        title = it.persianTitle,
                        coverImageUrl = it.verticalPoster.orEmpty().formatPoster(),
                        contentType = it.contentType?.let { value ->
                            try {
                                // An unrecognised content type string falls back to null rather
                                // than throwing.
                                ContentType.valueOf(value)
                            } catch (e: IllegalArgumentException) {
                                null
                            }
                        },
                        ageGroup = it.age,
                        eventType = EventType.NORMAL,
                        eventOrder = index,
                        sectionTitle = "فیلم و سریال"
                    )
                } ?: emptyList()

                val recentItems = recentSearchList.filterIsInstance<SearchItem.SearchItem>()
                
                // جلوگیری از نمایش موارد تکراری
                val recentIds = recentItems.map { it.id }.toSet()
                val filteredResults = searchResultMovies.filter { it.id !in recentIds }

                val finalResultList = if (filteredResults.isEmpty() && recentItems.isEmpty()) {
                    // No header is added when there are neither recent items nor remaining
                    // results.
                    emptyList()
                } else {
                    // Recent items come first, then remote items whose id is not among them. For
                    // example, recent ids {5} with remote [5, 7] give [header, recent 5, remote
                    // 7]. Entries of recentSearchList that are not SearchItem.SearchItem are
                    // dropped. eventOrder keeps each item's index from before filtering.
                    listOf(SearchItem.SectionHeaderItem("فیلم و سریال")) +
                            recentItems +
                            filteredResults
                }

                val mappedResult = SearchMapper.toSearchResult(searchData, finalResultList)
                Result.success(mappedResult)

            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

}
