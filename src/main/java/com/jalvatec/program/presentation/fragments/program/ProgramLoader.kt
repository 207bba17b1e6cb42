/*
 * Asks the view model to load the program with the three button labels, and only when a program id
 * is present.
 */
package com.jalvatec.program.presentation.fragments.program

import com.jalvatec.kmp.program.presentation.ProgramViewModel

internal class ProgramLoader(
    private val programId: String?,
    private val viewModel: ProgramViewModel,
    private val watchButtonLabel: String,
    private val followedLabel: String,
    private val followLabel: String,
) {
    fun run() {
        // With a null programId nothing is loaded.
        programId?.let { viewModel.loadProgram(watchButtonLabel, followedLabel, followLabel) }
    }
}
