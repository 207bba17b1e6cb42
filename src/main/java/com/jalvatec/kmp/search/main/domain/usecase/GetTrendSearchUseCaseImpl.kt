/*
 * Builds the search landing list by starting the trend request and the recent-search read
 * concurrently inside coroutineScope, then waiting for both. A successful trend response with a
 * body yields one flat list in a fixed order: an optional recent-search header and list, then
 * optional movie and program headers with their lists. Row numbers shift depending on whether
 * recent searches exist, so the later sections stay consecutive. Only the trend Result decides
 * success or failure, but an exception thrown while reading recent searches still propagates out
 * of the scope and out of invoke.
 */
package com.jalvatec.kmp.search.main.domain.usecase

import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.search.common.data.model.ContentType
import com.jalvatec.kmp.search.common.domain.model.EventType
import com.jalvatec.kmp.search.filter.domain.repository.FilterRepository
import format.DisplayFormatter
import formatting.formatPoster
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import search2.SearchEvent.SearchProgram
import search2.SearchItem

class GetTrendSearchUseCaseImpl(
    private val repository: FilterRepository,
) : GetTrendSearchUseCase {

    override suspend operator fun invoke(): Result<List<SearchItem>> = coroutineScope {
        // Start both requests in parallel
        val trendDeferred = async {
            repository.getTrendSearch()
        }

        val recentSearchDeferred = async {
            // firstOrNull takes only the first emitted list and stops collecting; a flow that
            // completes without emitting gives an empty list instead.
            repository.getRecentSearches().firstOrNull() ?: emptyList()
        }

        // Await both results
        val trendResult = trendDeferred.await()
        // Both awaits finish before the trend outcome is examined, so a failed trend call still
        // waits for the recent-search read to complete.
        val recentSearchResult = recentSearchDeferred.await()

        // Errors other than JalvatecException are wrapped as one with code 0, so callers see a
        // single exception type.
        trendResult.fold(
            onSuccess = { response ->
                val trendDTO = response.body
                if (trendDTO != null) {
                    val listItems = mutableListOf<SearchItem>()
                    // Each recent search becomes a card with a 0-based eventOrder and the total
                    // count as text; for example, three entries give orders 0, 1 and 2 and
                    // sectionSize "3".
                    val recentSearchItems = recentSearchResult.mapIndexed { trendIndex, data ->
                        val type = try {
                            // An absent or unrecognised type makes valueOf throw
                            // IllegalArgumentException, which is caught so that card gets a null
                            // content type instead of failing the whole list.
                            ContentType.valueOf(data.type ?: "")
                        } catch (e: IllegalArgumentException) {
                            null
                        }

                        SearchItem.SearchItem(
                            id = data.contentID,
                            title = data.title,
                            coverImageUrl = data.poster,
                            contentType = type,
                            ageGroup = data.age,
                            eventType = EventType.RECENT_SEARCH,
                            eventOrder = trendIndex,
                            sectionTitle = "آخرین جستجوهای شما",
                            sectionOrder = 1,
                            sectionSize = recentSearchResult.size.toString()
                        )
                    }

                    // The section is null rather than empty when there are no entries, so neither
                    // its header nor its list is added.
                    val recentSearchSection = if (recentSearchItems.isNotEmpty()) {
                        listOf(
                            SearchItem.SectionHeaderItem("آخرین جستجوهای شما"),
                            SearchItem.ItemList(recentSearchItems),
                        )
                    } else null


                    recentSearchSection?.let { listItems.addAll(it)}

                    // The recent section, when present, is row 1. Trending movies therefore take 1
                    // without it and 2 with it, and programs take the next number, 2 or 3.
                    val payloadResponse = if (recentSearchSection.isNullOrEmpty()) 1 else 2

                    // Null movies in the body leave movieItems null. Missing titles and ids fall
                    // back to empty strings, and the vertical poster goes through formatPoster.
                    val movieItems = trendDTO.movies?.mapIndexed { index, item ->
                        SearchItem.SubtitledItem(
                            title = item.persianTitle ?: "",
                            id = item.contentId ?: "",
                            imageUrl = (item.verticalPoster ?: "").formatPoster(),
                            ageGroup = item.age,
                            contentType = try {
                                // Same fallback as for recent searches: an unknown or missing type
                                // leaves contentType null.
                                ContentType.valueOf(item.contentType ?: "")
                            } catch (e: IllegalArgumentException) {
                                null
                            },
                            eventOrder = index,
                            sectionOrder = payloadResponse,
                            sectionSize = trendDTO.movies?.size.toString()
                        )
                    }

                    // Programs become SearchProgram entries, which use row fields instead of
                    // section fields and carry the program-trend event type and their position
                    // index.
                    val programItems = trendDTO.programs?.mapIndexed { index, item ->
                        SearchProgram(
                            contentID = item.programId ?: "",
                            image = DisplayFormatter.imageUrl(item.image, "programImages"),
                            title = item.title ?: "",
                            eventType = EventType.PROGRAM_TREND,
                            eventCardNumber = index,
                            rowTitle = "برنامه های محبوب",
                            rowNumber = payloadResponse + 1,
                            rowSize = trendDTO.programs?.size.toString()
                        )
                    }

                    // Each header is added only together with a non-empty list, so a missing or
                    // empty trend category leaves no header without items.
                    val trendSections = mutableListOf<SearchItem>().apply {
                        if (!movieItems.isNullOrEmpty()) {
                            add(SearchItem.SectionHeaderItem("فیلم و سریال های محبوب"))
                            add(SearchItem.ItemList(movieItems))
                        }
                        if (!programItems.isNullOrEmpty()) {
                            add(SearchItem.SectionHeaderItem("برنامه های محبوب"))
                            add(SearchItem.ProgramList(programItems))
                        }
                    }

                    if (trendSections.isNotEmpty()) {
                        listItems.addAll(trendSections)
                    }

                    // Success can carry an empty list when there are no recent searches, movies or
                    // programs.
                    Result.success(listItems)
                } else {
                    // A missing body fails with a plain Exception rather than JalvatecException,
                    // and any recent searches are dropped.
                    Result.failure(Exception())
                }
            },
            onFailure = { throwable ->
                if (throwable is JalvatecException) Result.failure(throwable)
                else Result.failure(JalvatecException(throwable.message ?: "", 0))
            }
        )
    }
}
