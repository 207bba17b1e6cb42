/*
 * Renders the kids home slideshow row as a lazy-list item. Invoke casts the item at the given
 * index to a slider section and maps its sliders to slide data. It passes the slides to
 * SlideShowKids with a click handler built from onSlideClick and a map from slide image to slider.
 * Nothing is drawn when there are no slides.
 */
package net.jalvatec.features.kid.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.editorial.component.KidsComponent
import app.editorial.component.KidsComponentSlider
import itemactions.SlideClickLambda
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.slideshow.SlideShowData
import net.jalvatec.commons.designsystem.newDs.components.slideshow.SlideShowKids

class KidsHomeSlideshowContent(
    val items: List<KidsComponent>,
    val onSlideClick: (Any) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if this index holds another component type.
        val item = items[index] as KidsComponentSlider
        val sliders = item.sliders
        // associateBy keeps the last slider per image value, so sliders sharing an image collapse
        // to one map entry while each still appears as a slide.
        val slideMap = remember(sliders) { sliders.associateBy { it.image } }
        val slides = remember(sliders) {
            // Nulls get defaults: title becomes empty, isCountdown false, and a missing
            // customButton falls back to a fixed label; image paths, countdown target and link
            // pass through unchanged.
            sliders.map { s ->
                SlideShowData(
                    imageUrl = s.image,
                    compactImageUrl = s.imagePathCompactVOD,
                    tabletImageUrl = s.imagePathVOD,
                    titleText = s.title ?: "",
                    descriptionText = s.description,
                    tagText = s.sliderTagTitle,
                    sliderLogo = s.mainLogo,
                    isCountdown = s.isCountdown ?: false,
                    countdownTargetEpochMillis = s.countDownExpireDateConverted,
                    buttonText = s.customButton ?: "مشاهده",
                    buttonEmphasis = ButtonEmphasis.Primary,
                    link = s.link
                )
            }
        }
        // Slides and map are built even when empty; only drawing is skipped.
        if (slides.isNotEmpty()) {
            SlideShowKids(
                items = slides,
                modifier = null,
                title = null,
                autoScrollMillis = 0L,
                onSlideClick = remember(slideMap, onSlideClick) {
                    // Remembered on slideMap and onSlideClick, so a rebuilt map from new sliders
                    // produces a new handler.
                    SlideClickLambda(
                        1,
                        onSlideClick,
                        slideMap
                    )
                })
        }
    }
}
