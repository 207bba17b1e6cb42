/*
 * Serializable request whose title falls back to "Feedback" when no title is given.
 */
package com.jalvatec.kmp.data.features.feedback.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportFeedbackRequest(
    val phone: String,
    val title: String = "Feedback",
    val body: String
)
