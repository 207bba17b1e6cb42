package com.jalvatec.kmp.editorial.data.source

import io.ktor.http.URLBuilder

/**
 * Adds the logic list query parameters (logic_id, First, Offset) to the request URL.
 */
internal class LogicListUrlBuilder(
    private val logicId: String,
    private val first: Int,
    private val offset: Int,
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(urlBuilder: URLBuilder, p2: URLBuilder) {
        urlBuilder.parameters.append("logic_id", logicId)
        // Names are sent exactly as written, including case, and numbers go out as decimal text:
        // first = 20, offset = 40 gives First=20&Offset=40.
        urlBuilder.parameters.append("First", first.toString())
        urlBuilder.parameters.append("Offset", offset.toString())
    }
}
