package net.jalvatec.commons.designsystem.newDs.components.slideshow

import androidx.compose.runtime.MutableState

internal class SlideShowKidsActiveIndexEffect(
    private val onActiveIndexChange: (Int) -> Unit,
    private val currentSlideIndex: Int,
    private val hasSettled: MutableState<Boolean>,
)
{
    operator fun invoke() {
        // Report the active slide, then mark the first settle as done.
        onActiveIndexChange(currentSlideIndex)
        // Only the first call flips hasSettled; later calls still report the index and leave it
        // true.
        if (!hasSettled.value) {
            hasSettled.value = true
        }
    } }
