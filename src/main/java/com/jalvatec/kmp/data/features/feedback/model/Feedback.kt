/*
 * Serializable record carrying feedback's phone, title and body strings, all non-null.
 */
package com.jalvatec.kmp.data.features.feedback.model

import kotlinx.serialization.Serializable

@Serializable
data class Feedback(
    val phone: String,
    val title: String,
    val body: String
)
