package com.jalvatec.kmp.search.common.data.model

import kotlinx.serialization.Serializable

/**
 * Kind of a search hit, read from the server's type text by name; SearchMapper.toSearchItemType
 * matches on this declaration order.
 */
@Serializable
enum class ContentType {
    SERIAL, SERIALPARTS, MOVIE, PROGRAM
}
