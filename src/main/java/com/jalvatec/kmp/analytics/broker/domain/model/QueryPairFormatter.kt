package com.jalvatec.kmp.analytics.broker.domain.model

/**
 * Values are inserted unencoded; a null value becomes the text "null".
 */
internal val QueryPairFormatter: (Pair<String, String?>) -> String = { (key, value) -> "$key=$value" }
