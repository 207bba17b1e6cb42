/*
 * Serializable source entry where type and src are required and header defaults to null.
 */
package com.jalvatec.kmp.player_business.aparatchi.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Source(
    val header: String? = null,
    val type: String,
    val src: String
)
