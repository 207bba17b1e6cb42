package com.jalvatec.kmp.profile.data.model.feedback

import kotlinx.serialization.Serializable

/**
 * Feedback entry with the sender's phone, a title and the message body.
 */
@Serializable
data class Feedback(
    val phone: String,
    val title: String,
    val body: String
)
