/*
 * Maps component type strings in page JSON to enum constants; Gson yields null for any string
 * matching none of these names.
 */
package net.jalvatec.data.sharemodel.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
enum class ComponentTypes {
    @SerializedName("Slider_Component")
    SLIDER,

    @SerializedName("Banner_Component")
    BANNER,

    @SerializedName("Episode_Component")
    EPISODE,

    @SerializedName("VODEpisode_Component")
    VOD_EPISODE,

    @SerializedName("Program_Component")
    PROGRAM,

    @SerializedName("ChannelManual_Component")
    CHANNEL_MANUAL;
}
