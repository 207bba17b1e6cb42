package com.jalvatec.kmp.search.common.domain.model

/**
 * Where a search card came from. The order is the one SearchMapper.toSearchFeature reads by ordinal:
 * a recent search, three kinds of trend, then a plain search result.
 */
enum class EventType {
    RECENT_SEARCH,
    VOD_TREND,
    PROGRAM_TREND,
    MOST_SEARCHED,
    NORMAL,
}
