/*
 * Builds the search screen's start list by combining two repository flows: the most-searched query
 * for page argument 1 and the locally recent searches. combine re-runs the block whenever either
 * source emits, so the list is rebuilt from the latest value of both. Only the most-searched
 * result decides success or failure; recent searches only add rows.
 */
package net.jalvatec.domain.kids.usecase.search.impl

import co.cytadex.general.tools.ImageUrlUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import net.jalvatec.R
import repository.SearchRepository
import resource.Resource
import searchitems.HeaderItem
import searchitems.ListItem
import searchitems.SearchItem
import usecases.GetMostSearchedUseCase

class GetMostSearchedUseCaseImpl(
    private val searchRepository: SearchRepository
) : GetMostSearchedUseCase {
    /**
     * On Success the layout is an optional recent section followed by a most-searched section. For
     * example, 2 recent entities and 3 hits give header, 2 items, header and 3 items, 7 rows in
     * all.
     */
    override suspend fun invoke(): Flow<Resource<List<ListItem>>> = combine(
        searchRepository.getMostSearched(1), searchRepository.getRecentSearches()
    ) { mostSearchedState, searchResultsEntityList ->
        when (mostSearchedState) {
            is Resource.Success -> {
                val tempList = mutableListOf<ListItem>()
                // The recent header is added only when there are recent entities, so an empty
                // history shows no empty section.
                if (searchResultsEntityList.isNotEmpty()) {
                    tempList.add(HeaderItem(R.string.recent_searched))
                    // A recent entity with no posters gets an empty poster string rather than
                    // failing.
                    tempList.addAll(searchResultsEntityList.map { entity ->
                        SearchItem(
                            type = entity.nid,
                            itemTypeTitle = if (entity.isSerial) R.string.series else R.string.film,
                            alias = entity.alias,
                            poster = entity.posters.firstOrNull()?.url ?: "",
                            title = entity.title,
                            isSeries = entity.isSerial
                        )
                    })
                }
                // This header is always added, even when the hits below turn out to be null or
                // empty.
                tempList.add(HeaderItem(R.string.most_searched))
                // A null anywhere along data, body or the two hits levels yields an empty section
                // instead of an exception.
                val items: MutableList<ListItem> =
                    mostSearchedState.data?.body?.hits?.hits?.map { data ->
                        val item = data.source
                        SearchItem(
                            type = item.nid,
                            itemTypeTitle = if (item.isSerial) R.string.series else R.string.film,
                            alias = item.alias,
                            poster = ImageUrlUtils.getImageUrl(item.poster),
                            title = item.title,
                            isSeries = item.isSerial
                        )
                    }?.toMutableList() ?: mutableListOf()

                tempList.addAll(items)
                // The metadata of the most-searched result is kept, so the combined list reports
                // that request's message, status and code.
                Resource.Success(
                    tempList,
                    mostSearchedState.message,
                    mostSearchedState.status,
                    mostSearchedState.code
                )
            }

            is Resource.Failed -> Resource.Failed(
                mostSearchedState.errorMessage, mostSearchedState.status, mostSearchedState.code
            )
        }
    }
}
