/*
 * Writes the item count as the NumOfItems query parameter in decimal text, so 20 becomes "20".
 */
package com.jalvatec.kmp.channel.channel.data.source

import io.ktor.http.URLBuilder

internal class NumOfItemsUrlBlock(private val numOfItems: Int) :
    (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        with(url) {
            parameters.append("NumOfItems", numOfItems.toString())
        }
    }
}
