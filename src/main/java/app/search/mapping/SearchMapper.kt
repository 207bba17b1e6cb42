/*
 * Converts search data from the search module's models into the app's: click details for
 * analytics, feature and item-type enums chosen by ordinal, and a result wrapper whose provider
 * references are resolved against SearchProvider. The functions keep no state, and toSearchResult
 * relies on the private reference mapper so that each reference is resolved on its own.
 */
package app.search.mapping

import generated.search.common.SearchFeature
import generated.search.common.SearchItemType
import generated.search.common.SearchProvider
import com.jalvatec.kmp.search.common.data.model.ContentType
import com.jalvatec.kmp.search.common.data.model.SearchDTO
import com.jalvatec.kmp.search.common.domain.model.EventType

import app.analytics.SearchReference2
import app.analytics.SearchReferences2
import app.search.SearchClickDetails
import search2.SearchItem
import search2.SearchResultData

object SearchMapper {
    /**
     * Both handled item kinds build the same details, with positions made one-based, so the first
     * item (posInOverallList 0) reports 1. Any other item kind yields a default
     * SearchClickDetails.
     */
    fun toSearchQuery(item: SearchItem, searchText: String, posInOverallList: Int): SearchClickDetails {
        return when (item) {
            is SearchItem.SearchItem -> {
                SearchClickDetails(
                    searchText = searchText,
                    itemClickedPosition = posInOverallList + 1,
                    itemId = item.id,
                    itemTitle = item.title,
                    feature = item.eventType?.name
                )
            }

            is SearchItem.SubtitledItem -> {
                SearchClickDetails(
                    searchText = searchText,
                    itemClickedPosition = posInOverallList + 1,
                    itemId = item.id,
                    itemTitle = item.title,
                    feature = item.eventType?.name
                )
            }

            else -> SearchClickDetails()
        }
    }

    /**
     * A null event counts as a plain search, and ordinals 1 to 3 share TREND. Any ordinal past 4
     * throws NoWhenBranchMatchedException, so adding an EventType constant needs a branch here.
     */
    fun toSearchFeature(eventType: EventType?): SearchFeature {
        // Branches follow the declaration order of EventType
        return when (eventType?.ordinal) {
            null -> SearchFeature.SEARCH
            0 -> SearchFeature.RECENT
            1, 2, 3 -> SearchFeature.TREND
            4 -> SearchFeature.SEARCH
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Unlike toSearchFeature, this never throws: null or any ordinal beyond 3 falls back to MOVIE.
     */
    fun toSearchItemType(contentType: ContentType?): SearchItemType {
        // Branches follow the declaration order of ContentType
        return when (contentType?.ordinal) {
            0 -> SearchItemType.SERIAL
            1 -> SearchItemType.SERIALPART
            2 -> SearchItemType.MOVIE
            3 -> SearchItemType.PROGRAM
            else -> SearchItemType.MOVIE
        }
    }

    /**
     * Returns null when the reference has no provider or its value matches no SearchProvider
     * entry, so unknown providers are dropped rather than failing.
     */
    private fun toProviderReference(reference: SearchDTO.Reference): SearchReference2? {
        val provider = reference.provider ?: return null
        val enumProvider = SearchProvider.entries
            .firstOrNull { it.value == provider }
            ?: return null

        return SearchReference2(enumProvider, reference.ref)
    }

    /**
     * Missing references stay null as a whole. Otherwise each of the four slots is mapped
     * separately, so one unresolved provider nulls only its own slot.
     */
    fun toSearchResult(dto: SearchDTO, items: List<SearchItem>): SearchResultData {
        return SearchResultData(queryId = dto.queryId,
            references = dto.references?.let { searchReferences ->
                SearchReferences2(
                    vodSearch = searchReferences.vodSearch?.let { toProviderReference(it) },
                    programSearch = searchReferences.programSearch?.let { toProviderReference(it) },
                    actorSearch = searchReferences.actorSearch?.let { toProviderReference(it) },
                    episodeSearch = searchReferences.episodeSearch?.let { toProviderReference(it) },
                )
            },
            items = items
        )
    }
}
