/*
 * Lists the button kinds a Slider can carry; each SerializedName gives the JSON string that Gson
 * matches.
 */
package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class SliderButtonType {

    @SerializedName("live")
    LIVE,

    @SerializedName("custom")
    CUSTOM,

    @SerializedName("show_detail")
    SHOW_DETAILS,

    @SerializedName("episode")
    EPISODE
}
