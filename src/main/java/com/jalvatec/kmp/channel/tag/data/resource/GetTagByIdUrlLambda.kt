/*
 * Appends the stored tagId as a TagId query parameter to the first URLBuilder; the second argument
 * goes unused.
 */
package com.jalvatec.kmp.channel.tag.data.resource

import io.ktor.http.URLBuilder
import kotlin.jvm.internal.Lambda

internal class GetTagByIdUrlLambda(
    private val tagId: String,
) : Lambda<Unit>(2), (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.parameters.append("TagId", tagId)
    }
}
