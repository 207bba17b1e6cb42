/*
 * Lists the tags a Slider may carry, with each SerializedName naming the JSON string Gson reads.
 */
package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class SliderTag {
    @SerializedName("jalvatec_pardis")
    JALVATEC_PARDIS,

    @SerializedName("exclusive")
    EXCLUSIVE,

    @SerializedName("jalvatec_exclusive")
    JALVATEC_EXCLUSIVE,
}
