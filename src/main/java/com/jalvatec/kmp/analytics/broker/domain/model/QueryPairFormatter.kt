package com.jalvatec.kmp.analytics.broker.domain.model

import java.net.URLEncoder

/**
 * Values are URL-encoded as UTF-8; a null value becomes the text "null".
 */
internal val QueryPairFormatter: (Pair<String, String?>) -> String = { (key, value) -> "$key=${URLEncoder.encode(value.toString(), "UTF-8")}" }
