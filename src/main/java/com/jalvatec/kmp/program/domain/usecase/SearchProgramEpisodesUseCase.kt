/*
 * Non-suspending contract that wraps a program's episode search in a flow type.
 */
package com.jalvatec.kmp.program.domain.usecase

fun interface SearchProgramEpisodesUseCase {
    operator fun invoke(programId: String, query: String): SearchProgramEpisodesFlow
}
