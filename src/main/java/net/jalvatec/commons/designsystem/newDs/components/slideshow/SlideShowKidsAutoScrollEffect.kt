/*
 * Moves an infinite pager forward one page per interval with a 300 ms animation, and keeps looping
 * for as long as its coroutine runs.
 */
package net.jalvatec.commons.designsystem.newDs.components.slideshow

import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.pager.PagerState

import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay

suspend fun SlideShowKidsAutoScrollEffect(
    isInfinite: Boolean,
    autoScrollInterval: Long,
    pagerState: PagerState,
)
{
        if (!isInfinite) return
        while (true) {
            // Because the wait comes first, the first page change happens one full interval after
            // start.
            delay(autoScrollInterval)
            try {
                // The target is read from currentPage on each tick, so page 4 goes to 5 even after
                // a manual swipe.
                pagerState.animateScrollToPage(
                    page = pagerState.currentPage + 1,
                    animationSpec = tween(
                        durationMillis = 300,
                        easing = LinearOutSlowInEasing,
                    ),
                )
            } catch (_: CancellationException) {
                // Interrupted animation: wait for the next tick.
            }
        }
}
