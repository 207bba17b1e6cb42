/*
 * Adds just the Content token header to a Ktor headers builder, with no gishe header.
 */
package com.jalvatec.kmp.player_business.aparatchi.data.remote

import io.ktor.http.HeadersBuilder

internal class StreamHeaders(private val contentToken: String) : (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        builder.append("Content", contentToken)
    }
}
