/*
 * Adds the Descriptor query parameter to a URL builder; the class can be passed wherever a
 * URLBuilder receiver lambda is expected.
 */
package com.jalvatec.kmp.channel.channel.data.source

import io.ktor.http.URLBuilder

internal class ChannelDetailsUrlBlock(private val descriptor: String) :
    (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        with(url) {
            parameters.append("Descriptor", descriptor)
        }
    }
}
