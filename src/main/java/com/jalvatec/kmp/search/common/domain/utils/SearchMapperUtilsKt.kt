/*
 * Turns search hits into rows for a result list. Each hit becomes a ResultItem with normalized
 * poster paths, and the new items follow earlier result rows under one section header.
 */
package com.jalvatec.kmp.search.common.domain.utils

import D.PosterUtils
import Wa.SearchItem
import com.jalvatec.kmp.search.common.data.model.Hits

fun List<Hits.MovieHits>.makeVod(recentSearchList: List<SearchItem>): List<SearchItem> {
    // Categories are joined by title with commas, so A and B become "A, B". A missing source or
    // category list gives an empty string.
    val newSearchVods = this.map { item ->
        val category = item._source?.category?.joinToString(separator = ", ") { it.title } ?: ""

        SearchItem.ResultItem(
            contentId = item._source?.contentId,
            nid = item._source?.nid,
            title = item._source?.title,
            verticalPoster = PosterUtils.normalize(item._source?.verticalPoster.orEmpty()),
            posterHorizontalSmall = PosterUtils.normalize(item._source?.posterHorizontalSmall.orEmpty()),
            type = item._source?.type,
            category = category,
            country = item._source?.country,
            dooble = item._source?.dooble,
            genre = item._source?.genre
        )
    }

    // Keeps only ResultItem entries, so any old headers are dropped and the header is not
    // repeated.
    val onlyResultItems = recentSearchList
        .filterIsInstance<SearchItem.ResultItem>()

    return when {
        newSearchVods.isEmpty() && onlyResultItems.isEmpty() ->
            emptyList()

        else ->
            listOf(
                SearchItem.SectionHeader("\u0641\u06cc\u0644\u0645 \u0648 \u0633\u0631\u06cc\u0627\u0644")
            ) + onlyResultItems + newSearchVods
    }
}
