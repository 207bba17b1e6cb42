/*
 * Holds the like, dislike, rate, status and total values of a program vote, decoded from JSON by
 * kotlinx.serialization.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName matches its property name, so keys are read as written; any missing key leaves
 * its field null.
 */
@Serializable
data class ProgramVoteDTO(
    @SerialName("dislike")
    val dislike: Int? = null,
    @SerialName("like")
    val like: Int? = null,
    @SerialName("rate")
    val rate: Float? = null,
    @SerialName("status")
    val status: Int? = null,
    @SerialName("total")
    val total: Int? = null,
)
