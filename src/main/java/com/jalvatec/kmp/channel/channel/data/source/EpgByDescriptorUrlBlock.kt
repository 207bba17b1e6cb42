/*
 * Appends the descriptor as the Descriptor query parameter, writing only to the first builder
 * argument and ignoring the second.
 */
package com.jalvatec.kmp.channel.channel.data.source

import io.ktor.http.URLBuilder

internal class EpgByDescriptorUrlBlock(private val descriptor: String) :
    (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        with(url) {
            parameters.append("Descriptor", descriptor)
        }
    }
}
