package net.jalvatec.data.sharemodel.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
enum class ComponentTypes {
    @b_2("Slider_Component")
    SLIDER,

    @b_2("Banner_Component")
    BANNER,

    @b_2("Episode_Component")
    EPISODE,

    @b_2("VODEpisode_Component")
    VOD_EPISODE,

    @b_2("Program_Component")
    PROGRAM,

    @b_2("ChannelManual_Component")
    CHANNEL_MANUAL;
}
