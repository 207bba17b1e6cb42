/*
 * Data class for one content item's titles, id, series flag and two poster strings, serializable
 * with kotlinx.serialization.
 */
package com.jalvatec.kmp.productcommon.domain.model.productbytag

import kotlinx.serialization.Serializable

@Serializable
data class ProductByTag(
    val pageTitle: String,
    val contentId: String,
    val isSerial: Boolean,
    val persianTitle: String,
    val posterVertical: String,
    val posterHorizontal: String,
)
