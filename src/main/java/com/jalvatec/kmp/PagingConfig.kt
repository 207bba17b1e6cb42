package com.jalvatec.kmp

/**
 * How many items one page of a paged list asks the server for.
 */
object PagingConfig {
    const val pageLimit = 20
}
