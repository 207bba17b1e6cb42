package com.jalvatec.kmp.program.presentation

/**
 * State for program vote features (like, dislike).
 */
data class ProgramVoteState(
    val isLiked: Boolean = false,
    val isDisliked: Boolean = false,
)
