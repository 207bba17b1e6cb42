package com.jalvatec.kmp.program.presentation

/**
 * Why the program page asks the user to sign in; ProgramRouteContent picks the prompt text by
 * ordinal (0 follow, 1 like).
 */
enum class LoginPromptType {
    FOLLOW, LIKE
}
