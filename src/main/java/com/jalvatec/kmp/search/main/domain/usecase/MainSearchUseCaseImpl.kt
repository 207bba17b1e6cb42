/*
 * Runs a search through the filter repository and turns the response into a combined movie and
 * program section list that extends what the caller already shows. Each page of movies and
 * programs is mapped into display items, then appended after the items of the first matching
 * section found in recentSearchList. Each non-empty section becomes a header followed by its
 * section. The sections are ordered by MultiTypeComparator and flattened into one list. Repository
 * failures and a missing response body are returned as failures without touching the previous
 * list.
 */
package com.jalvatec.kmp.search.main.domain.usecase

import com.jalvatec.kmp.search.common.data.model.ContentType
import com.jalvatec.kmp.search.common.domain.model.EventType
import format.DisplayFormatter
import app.search.mapping.SearchMapper
import com.jalvatec.kmp.search.filter.domain.repository.FilterRepository
import search2.SearchEvent as ProgramItem
import search2.SearchEvent
import search2.SearchItem
import search2.SearchRequestParam
import search2.SearchResultData

class MainSearchUseCaseImpl(
    private val repository: FilterRepository
) : GetSearchSectionsUseCase {
    override suspend operator fun invoke(
        param: SearchRequestParam,
        recentSearchList: List<SearchItem>
    ): Result<SearchResultData> {
        // The non-local return hands the repository's failure back to the caller unchanged.
        val searchResult = repository.search(param).getOrElse {
            return Result.failure(it)
        }

        val searchResponse = searchResult.body ?: return Result.failure(Exception("the response body is null"))
        // A missing movies or programs list is treated as an empty page rather than an error.
        val movies = searchResponse.movies ?: emptyList()
        val programs = searchResponse.programs ?: emptyList()

        // eventOrder is the index within this page only, so the first movie of a second page also
        // gets 0. contentType is null when no ContentType name matches exactly.
        val movieItems = movies.mapIndexed { index, item ->
            SearchItem.SearchItem(
                id = item.contentId,
                title = item.persianTitle,
                coverImageUrl = DisplayFormatter.imageUrl(item.verticalPoster ?: ""),
                contentType = ContentType.entries.find { c -> c.name == item.contentType },
                eventType = EventType.NORMAL,
                eventOrder = index,
                sectionTitle = "فیلم و سریال"
            )
        }

        // Missing ids and titles become empty strings, and every program is placed in row 2.
        val programItems = programs.mapIndexed { index, item ->
            ProgramItem.SearchProgram(
                contentID = item.programId ?: "",
                image = DisplayFormatter.imageUrl(item.image, "programImages"),
                title = item.title ?: "",
                eventType = EventType.NORMAL,
                eventCardNumber = index,
                rowTitle = "برنامه ها",
                rowNumber = 2,
                rowSize = null,
            )
        }

        // Items already shown in a section are kept in front of the newly loaded ones
        val prevMovieSection = recentSearchList.filterIsInstance<SearchItem.MovieSection>().firstOrNull()
        // The section is dropped only when both the new page and the previous section are empty.
        // For example, 0 new movies with 5 shown before still yields a header plus a section of 5.
        val movieSectionList = if (movieItems.isEmpty() && prevMovieSection?.items.isNullOrEmpty()) {
            emptyList()
        } else {
            listOf(
                SearchItem.SectionHeaderItem(
                    title = "فیلم و سریال",
                ),
                SearchItem.MovieSection(
                    (prevMovieSection?.items ?: emptyList()) + movieItems
                )
            )
        }

        // Only the first ProgramSection in the recent list is extended. Any later ones are
        // ignored.
        val prevProgramSection = recentSearchList.filterIsInstance<SearchItem.ProgramSection>().firstOrNull()
        val programSectionList = if (programItems.isEmpty() && prevProgramSection?.items.isNullOrEmpty()) {
            emptyList()
        } else {
            listOf(
                SearchItem.SectionHeaderItem(
                    title = "برنامه ها",
                ),
                SearchItem.ProgramSection(
                    (prevProgramSection?.items ?: emptyList()) + programItems
                )
            )
        }

        // Each section list is tagged 1 or 2 before sorting. An empty section contributes nothing
        // after flatMap.
        val sortedSectionList =
            listOf(
                1 to movieSectionList,
                2 to programSectionList,
            )
                .sortedWith(MultiTypeComparator(0)).flatMap { it.second }

        return Result.success(
            SearchMapper.toSearchResult(searchResponse, sortedSectionList)
        )
    }
}
