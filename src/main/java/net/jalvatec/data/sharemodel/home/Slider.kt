/*
 * Holds one home-screen slider entry as read from JSON by Gson. The SerializedName annotations map
 * the JSON keys onto the Kotlin property names. Keep stops code shrinking from renaming or
 * removing these properties, since Gson finds them by reflection. Almost every property is
 * nullable, so a key that is absent surfaces as null. imageURL turns the two responsive image
 * paths into one display URL.
 */
package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep

import co.cytadex.general.tools.buildImageUrl

import com.google.gson.annotations.SerializedName

import java.util.Date

@Keep
data class Slider(
    @SerializedName("SliderID")
    val sliderID: String?,
    @SerializedName("button_type")
    val buttonType: SliderButtonType,
    val copyright: Boolean?,
    @SerializedName("custom_button")
    val customButton: String?,
    val description: String? = null,

    @SerializedName("expire_date")
    val expireDate: String?,

    val expireDateConverted: Date?,

    @SerializedName("image_path_home")
    val imagePathHome: String?,
    @SerializedName("image_path_large_home")
    val imagePathLargeHome: String?,
    @SerializedName("image_path_large_vod")
    val imagePathLargeVOD: String?,
    @SerializedName("image_path_responsive_home")
    val imagePathResponsiveHome: String?,
    @SerializedName("image_path_responsive_vod")
    val imagePathResponsiveVOD: String?,
    @SerializedName("image_path_vod")
    val imagePathVOD: String?,

    @SerializedName("is_count_down")
    val isCountdown: Boolean?,
    @SerializedName("is_mobile")
    val isMobile: Boolean?,
    val link: String?,
    @SerializedName("logo_1")
    val logoFirst: String?,
    @SerializedName("logo_2")
    val logoSecond: String?,
    @SerializedName("main_logo")
    val mainLogo: String?,

    val order: Int?,
    val title: String?,

    @SerializedName("play_time")
    val playTime: String?,

    @SerializedName("slider_tag")
    val sliderTag: SliderTag?,

    @SerializedName("count_down_expire_date")
    val countDownExpireDate: String?,

    val countDownExpireDateConverted: Date?,
) {
    // Uses the responsive home image when it holds a file path, else the responsive VOD image.
    val imageURL
        get(): String {

            val imageUrl = imagePathResponsiveHome
            if (imageUrl != null) {
                // A non-null home path must also contain a dot to be used, so a value such as
                // "banner" is passed over in favour of the VOD path.
                if (imageUrl.contains(".")) {
                return buildImageUrl(imageUrl)
                }
            }

            val imageUrl2 = imagePathResponsiveVOD
            if (imageUrl2 != null) {
                // A null result from buildImageUrl falls through to the empty-string return
                // instead of being returned.
                val url = buildImageUrl(imageUrl2)
                if (url != null) return url
            }

            // Callers get an empty string, never null, when neither path yields a URL.
            return ""
        }
}
