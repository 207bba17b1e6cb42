/*
 * Each instance points a URLBuilder at one event's endpoint, setting only the host and encoded
 * path.
 */
package com.jalvatec.kmp.analytics.self_host.data

import io.ktor.http.encodedPath
import io.ktor.http.URLBuilder

class RegularEventUrl(private val eventName: String) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, it: URLBuilder) {
        builder.host = "data.videoplatform.example"
        // The name goes in unencoded, so "play" gives /broker/api/v1/event/play.
        builder.encodedPath = "/broker/api/v1/event/$eventName"
    }
}
