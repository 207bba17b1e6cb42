package net.jalvatec.commons.designsystem.newDs.components.slideshow

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

// Once the first settle has happened, bumps [scrollResetKey] each time this runs
// while the pager is not scrolling.
internal class SlideShowKidsScrollResetEffect(
    private val pagerState: PagerState,
    private val hasSettled: MutableState<Boolean>,
    private val scrollResetKey: MutableState<Int>,
)
{
    operator fun invoke() {
        // Calls before hasSettled turns true change nothing; afterwards each qualifying call adds
        // exactly one.
        if (!pagerState.isScrollInProgress && hasSettled.value) scrollResetKey.value += 1
    }

}
