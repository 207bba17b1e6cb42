package com.jalvatec.kmp.program.presentation

/**
 * Program page view state.
 */
data class ProgramViewState(
    val isLoading: Boolean = false,
    val status: co.cytadex.base.enum_.ViewStatus = co.cytadex.base.enum_.ViewStatus.INITIAL,
    val program: app.tv.model.Program2? = null,
    val heroSectionItem: app.tv.model.HeroSectionItemData? = null,
    val similarPrograms: List<app.tv.model.SimilarProgram> = emptyList(),
    val message: String? = null,
)
