/*
 * Wraps one kidsApiService.search call in a cold flow that emits its result once each time it is
 * collected, with every filter passed through unchanged.
 */
package net.jalvatec.data.search.remote

import kotlinx.coroutines.flow.flow

fun SearchRemoteSourceImpl.getSearch(
    text: String,
    from: Int,
    size: Int,
    type: String,
    genre: String,
    country: String,
    yearStart: Int?,
    yearEnd: Int?,
    ageStart: Int?,
    ageEnd: Int?
) = flow { emit(kidsApiService.search(text, from, size, type, genre, country, yearStart, yearEnd, ageStart, ageEnd)) }
