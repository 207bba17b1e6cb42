/*
 * Extension functions that turn search items, event types and content types into analytics values.
 * Each one delegates to SearchMapper with its receiver as the first argument.
 */
package searchmapping

import app.search.SearchClickDetails
import app.search.mapping.SearchMapper
import com.jalvatec.kmp.search.common.data.model.ContentType
import com.jalvatec.kmp.search.common.domain.model.EventType
import generated.search.common.SearchFeature
import generated.search.common.SearchItemType
import search2.SearchItem

/** The search screen's analytics names of a clicked card, through [SearchMapper]. */
fun SearchItem.toSearchQuery(searchQuery: String, clickingPosition: Int): SearchClickDetails =
    SearchMapper.toSearchQuery(this, searchQuery, clickingPosition)

/**
 * The receiver may be null, and SearchMapper chooses the feature for that case.
 */
fun EventType?.toSearchFeature(): SearchFeature = SearchMapper.toSearchFeature(this)

fun ContentType?.toSearchItemType(): SearchItemType = SearchMapper.toSearchItemType(this)
