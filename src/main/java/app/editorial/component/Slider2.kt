/*
 * Describes one slider item: identifier, button type, texts, several image paths, logos, enable
 * and countdown flags, and expiry data.
 */
package app.editorial.component

import net.jalvatec.data.sharemodel.home.SliderButtonType
import kotlinx.datetime.LocalDateTime

/**
 * Only sliderID and image are non-null; expiry appears both as raw strings and as kotlinx
 * LocalDateTime values, which carry no time zone.
 */
data class Slider2(
    val sliderID: String,
    val buttonType: SliderButtonType?,
    val customButton: String?,
    val description: String?,
    val expireDate: String?,
    val playTime: String?,
    val expireDateConverted: LocalDateTime?,
    val imagePathResponsiveHome: String?,
    val imagePathResponsiveVOD: String?,
    val imagePathCompactVOD: String?,
    val imagePathVOD: String?,
    val image: String,
    val isCountdown: Boolean?,
    val isEnabled: Boolean?,
    val link: String?,
    val logoFirst: String?,
    val logoSecond: String?,
    val mainLogo: String?,
    val title: String?,
    val sliderTagTitle: String?,
    val countDownExpireDateConverted: LocalDateTime?
)
