package com.jalvatec.kmp.profile.data.model.feedback

import kotlinx.serialization.Serializable

/**
 * Response wrapper holding an optional [Feedback].
 */
@Serializable
data class FeedbackResponse(
    val body: Feedback?
)
