/*
 * Implements a two-URLBuilder function so it can be passed where such a block is expected, and
 * writes the four query parameters onto its first argument.
 */
package com.jalvatec.kmp.channel.tag.data.resource

import io.ktor.http.URLBuilder

// Adds the query parameters of the episodes-by-tag request to the URL.
internal class TagEpisodesUrlBuilder(
    private val tagId: String,
    private val first: Int,
    private val offset: Int,
    private val clip: Boolean?
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.apply {
            this.parameters["TagId"] = tagId
            this.parameters["First"] = first.toString()
            this.parameters["Offset"] = offset.toString()
            // toString writes a null clip as the text "null", so the Clip parameter is always
            // present.
            this.parameters["Clip"] = clip.toString()
        }
    }
}
