/*
 * Holds like, dislike and total vote counts, a rating and a status, with every field nullable and
 * defaulting to null so that missing keys still decode.
 */
package com.jalvatec.kmp.productcommon.data.model.tiyam

import kotlinx.serialization.Serializable

@Serializable
data class TiyamVoteDto(
    val dislike: Int? = null,
    val like: Int? = null,
    val rate: Float? = null,
    val status: Int? = null,
    val total: Int? = null,
)
