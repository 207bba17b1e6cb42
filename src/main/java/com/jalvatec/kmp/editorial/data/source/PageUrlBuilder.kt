package com.jalvatec.kmp.editorial.data.source

import io.ktor.http.URLBuilder

/**
 * Adds the page name query parameter to the request URL.
 */
internal class PageUrlBuilder(private val page: String) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(urlBuilder: URLBuilder, p2: URLBuilder) {
        // append adds this value next to any Name already on the builder instead of replacing it.
        urlBuilder.parameters.append("Name", page)
    }
}
