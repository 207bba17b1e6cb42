/*
 * Adapts the view model's follow toggle to a no-argument callback.
 */
package com.jalvatec.program.presentation.fragments.program

import com.jalvatec.kmp.program.presentation.ProgramViewModel

internal class ProgramRouteToggleFollowFunction(private val viewModel: ProgramViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.toggleFollow()
    }
}
