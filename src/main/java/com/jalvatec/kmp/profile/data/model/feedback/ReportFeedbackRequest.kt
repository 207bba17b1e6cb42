/*
 * Serializable payload carrying a phone number, a title and a message body.
 */
package com.jalvatec.kmp.profile.data.model.feedback

import kotlinx.serialization.Serializable

/**
 * Callers may omit the title, which then defaults to "Feedback".
 */
@Serializable
data class ReportFeedbackRequest(
    val phone: String,
    val title: String = "Feedback",
    val body: String
)
