/*
 * Appends TagId, First, Offset and Clip query parameters from the constructor values to the first
 * URLBuilder, ignoring the second.
 */
package com.jalvatec.kmp.channel.tag.data.resource

import io.ktor.http.URLBuilder
import kotlin.jvm.internal.Lambda

internal class GetEpisodesByTagIdUrlLambda(
    private val tagId: String,
    private val first: Int,
    private val offset: Int,
    private val isClip: Boolean?,
) : Lambda<Unit>(2), (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.parameters.append("TagId", tagId)
        url.parameters.append("First", first.toString())
        url.parameters.append("Offset", offset.toString())
        // A null isClip appends the literal text "null" rather than skipping the parameter.
        url.parameters.append("Clip", isClip.toString())
    }
}
