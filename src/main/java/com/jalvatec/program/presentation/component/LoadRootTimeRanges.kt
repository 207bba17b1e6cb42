package com.jalvatec.program.presentation.component

import androidx.compose.runtime.MutableState
import com.jalvatec.kmp.program.domain.usecase.GetProgramEpisodeTimeRangesUseCase
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Returns early only when a success is already stored, so an earlier failure is requested again.
 */
internal suspend fun loadRootTimeRanges(
    getTimeRanges: GetProgramEpisodeTimeRangesUseCase,
    programId:     String,
    rootResult: MutableState<Result<List<EpisodeCalendarRange>>?>,
) {
    // 1. اگر قبلاً موفق بوده، نیازی به بارگذاری مجدد نیست
    if (rootResult.value?.isSuccess == true) return

    // 2. شروع دریافت (Loading State)
    rootResult.value = null

    // 3. فراخوانی UseCase با from و to برابر null
    rootResult.value = getTimeRanges(
        programId = programId,
        from = null,
        to = null
    ).mapCatching { it.toIntervals() }.apply {
        // If the coroutine was cancelled during the request, this throws before the assignment, so
        // rootResult stays null.
        currentCoroutineContext().ensureActive()
    }
}
