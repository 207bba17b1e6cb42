/*
 * Adds the Content token and gishe headers to a Ktor request headers builder.
 */
package com.jalvatec.kmp.player_business.aparatchi.data.remote

import io.ktor.http.HeadersBuilder

internal class EkranHeaders(private val contentToken: String, private val gishe: String?) :
    (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        builder.append("Content", contentToken)
        // A null gishe still sends the gishe header, with an empty value.
        builder.append("gishe", gishe ?: "")
    }
}
