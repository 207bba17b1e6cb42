package com.jalvatec.kmp.analytics.self_host.domian

/**
 * Handles a search request: query text plus untyped item and filter lists.
 */
interface SearchRequestHandler {
    suspend fun handle(searchText: String, items: List<Any?>, filters: List<Any?>)
}
