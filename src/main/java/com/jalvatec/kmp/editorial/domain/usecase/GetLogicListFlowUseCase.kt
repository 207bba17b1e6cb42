package com.jalvatec.kmp.editorial.domain.usecase

interface GetLogicListFlowUseCase {
    /**
     * Returns a TransformFlow, which does nothing until it is collected.
     */
    operator fun invoke(logicId: String): TransformFlow
}
