/*
 * Carries the content of one slide: image URLs per screen size, texts, logo and Int placeholders,
 * countdown settings, button and tag styling, and an optional link.
 */
package net.jalvatec.commons.designsystem.newDs.components.slideshow

import kotlinx.datetime.LocalDateTime

import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.tag.TagEmphasis
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize
import net.jalvatec.commons.designsystem.newDs.components.tag.TagType

/**
 * titleText, imageUrl, tagText and sliderLogo have no defaults, so callers must pass them, even as
 * null; the countdown target is a LocalDateTime with no time zone.
 */
data class SlideShowData(
    val imageUrl: String?,
    val compactImageUrl: String? = null,
    val tabletImageUrl: String? = null,
    val titleText: String,
    val descriptionText: String? = null,
    val tagText: String?,
    val sliderLogo: String?,
    val sliderLogoPlaceHolder: Int ? = null,
    val compactPlaceHolder: Int? = null,
    val mediumPlaceHolder: Int? = null,
    val isCountdown: Boolean = false,
    val countdownTargetEpochMillis: LocalDateTime? = null,
    val buttonText: String = "مشاهده",
    val buttonEmphasis: ButtonEmphasis? = null,
    val tagSize: TagSize = TagSize.Small,
    val tagEmphasis: TagEmphasis = TagEmphasis.Accent,
    val tagType: TagType = TagType.Contained,
    val link: String? = null
)
