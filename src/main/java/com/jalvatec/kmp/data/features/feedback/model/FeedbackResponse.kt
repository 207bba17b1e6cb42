/*
 * Serializable wrapper whose body holds one Feedback or null when absent.
 */
package com.jalvatec.kmp.data.features.feedback.model

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackResponse(
    val body: Feedback?
)
