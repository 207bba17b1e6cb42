/*
 * Builds a URL query string from a DownloadBrokerParam by pairing fixed short keys with its
 * fields, formatting each pair with QueryPairFormatter and joining the pairs with '&'.
 */
package com.jalvatec.kmp.analytics.broker.domain.model

import app.broker.DownloadBrokerParam

fun DownloadBrokerParam.toQueryString(): String {
    val qa = this
    return qa.run {
        // List order sets parameter order, and null fields are still emitted, so a null market
        // gives mk=null.
        listOf<Pair<String, String?>>(
            "ath" to authentication,
            "xls" to xLiveSession,
            "us" to userStatus,
            "af" to activationFrequency.toString(),
            "fd" to fraudDetection,
            "ci" to client,
            "av" to appVersion,
            "mk" to market,
            "os" to operatingSystem,
            "ov" to osVersion,
            "dv" to device,
            "rs" to resolution,
            "ua" to userAgent,
            "coid" to contentId,
            "ql" to quality,
            "up" to userPath
        ).joinToString("&", transform = QueryPairFormatter)
    }
}
