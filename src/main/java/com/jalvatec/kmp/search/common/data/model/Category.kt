/*
 * Holds one category's title string, readable and writable through kotlinx.serialization.
 */
package com.jalvatec.kmp.search.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val title: String
)
