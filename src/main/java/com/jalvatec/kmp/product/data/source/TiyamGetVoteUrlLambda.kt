/*
 * Appends the stored content id as query parameter "n" to the first URL builder on each call.
 */
package com.jalvatec.kmp.product.data.source

import io.ktor.http.URLBuilder

internal class TiyamGetVoteUrlLambda(private val contentId: String) : (URLBuilder, URLBuilder) -> Unit {
	override fun invoke(url: URLBuilder, it: URLBuilder) {
		url.parameters.append("n", this.contentId)
	}
}
