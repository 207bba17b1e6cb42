/*
 * Wraps a ProductContentDto list; a missing content key leaves it null rather than empty.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.Serializable

@Serializable
data class KandooProductGetContentDto(
    val content: List<ProductContentDto>? = null
)
