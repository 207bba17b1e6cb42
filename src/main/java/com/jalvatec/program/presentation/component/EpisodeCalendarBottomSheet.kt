/*
 * Supplies the body of the episode calendar bottom sheet as a ColumnScope extension that passes
 * every parameter straight to ProgramDateContent.
 */
package com.jalvatec.program.presentation.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * محتوای BottomSheet تقویم قسمت‌های برنامه.
 */
@Composable
public fun ColumnScope.EpisodeCalendarBottomSheet(
    title:         String,
    onDismiss:     () -> Unit,
    onEpisodeClick: (ProgramDateOption) -> Unit,
    selectedTime: Long?,
    onRetry: (Long) -> Unit,
) {
    // The callbacks are renamed here: onRetry, which takes a Long, becomes onDateSelected.
    ProgramDateContent(
        title           = title,
        onDismissRequest = onDismiss,
        onOptionClick   = onEpisodeClick,
        selectedTime = selectedTime,
        onDateSelected  = onRetry
    )
}
