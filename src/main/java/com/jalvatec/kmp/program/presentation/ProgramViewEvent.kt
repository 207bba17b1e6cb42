package com.jalvatec.kmp.program.presentation

/**
 * One-time UI events of the program screen.
 */
sealed class ProgramViewEvent {
    /**
     * Show a notification about following or unfollowing.
     */
    data class ShowFollowNotification(
        val isFollow: Boolean,
    ) : ProgramViewEvent()

    /**
     * Show a login prompt when user needs to authenticate for an action
     */
    data class ShowLoginPrompt(
        val type: LoginPromptType,
    ) : ProgramViewEvent()

    /**
     * Show a vote rate-limit snackbar with the given message.
     */
    data class ShowVoteRateLimitSnackbar(
        val message: String,
    ) : ProgramViewEvent()
}
