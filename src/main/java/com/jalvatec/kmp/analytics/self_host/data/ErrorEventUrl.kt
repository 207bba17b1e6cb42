/*
 * Points a Ktor URLBuilder at the fixed error-reporting endpoint by setting only its host and
 * encoded path.
 */
package com.jalvatec.kmp.analytics.self_host.data

import io.ktor.http.encodedPath
import io.ktor.http.URLBuilder

object ErrorEventUrl : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, it: URLBuilder) {
        builder.host = "data.videoplatform.example"
        builder.encodedPath = "/broker/api/v1/android/errors"
    }
}
