package com.jalvatec.kmp.analytics.broker.domain.model

import brokerparam.DownloadBrokerParam

/**
 * Keys keep this fixed order and null fields are never dropped. For example, ath "x" and xls null
 * give "ath=x&xls=null&…".
 */
fun DownloadBrokerParam.toQueryString(): String {
    val qa = this
    return qa.run {
        listOf<Pair<String, String?>>(
            "ath" to ath,
            "xls" to xls,
            "us" to us,
            "af" to af.toString(),
            "fd" to fd,
            "ci" to ci,
            "av" to av,
            "mk" to mk,
            "os" to os,
            "ov" to ov,
            "dv" to dv,
            "rs" to rs,
            "ua" to ua,
            "coid" to coid,
            "ql" to ql,
            "up" to up
        ).joinToString("&", transform = QueryPairFormatter)
    }
}
