/*
 * Feedback screen state. The defaults mean idle: not loading, INITIAL status, no messages.
 */
package com.jalvatec.kmp.profile.feature.feedback

import co.cytadex.base.enum_.ViewStatus

data class ReportViewState(
    val isLoading : Boolean = false,
    val viewStatus : ViewStatus = ViewStatus.INITIAL,
    val message : String? = null,
    val validationErrorMessage : String? = null
)
