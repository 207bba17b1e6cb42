/*
 * Maps each editorial component type string to a constant, so decoding depends on exact,
 * case-sensitive SerialName matches rather than on the Kotlin names.
 */
package com.jalvatec.kmp.editorial.data.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EditorialComponentTypeEnum {
    @SerialName("Episode_Component")
    EPISODE,

    @SerialName("Program_Component")
    PROGRAM,

    @SerialName("ChannelManual_Component")
    CHANNEL_MANUAL,

    @SerialName("Ads_Component")
    ADS_BANNER,

    @SerialName("Kandoo_Slider_Component")
    KANDOO_SLIDER,

    @SerialName("Kandoo_Banner_Component")
    KANDOO_BANNER,

    @SerialName("VODComponent")
    VOD_COMPONENT,

    @SerialName("LiveEvent_Component")
    LIVE_EVENT,

    /**
     * Decoded from the Reserved_Component string, so the constant name differs from the wire name.
     */
    @SerialName("Reserved_Component")
    REVERSED,

    @SerialName("LiveEvent_Conductor_Component")
    LIVE_EVENT_CONDUCTOR_COMPONENT,

    @SerialName("Vertical_Banner_Character_Component")
    VERTICAL_BANNER_CHARACTER,

    /**
     * The wire name says banner while the constant says promotion, so match on the string.
     */
    @SerialName("Vertical_Banner_Component")
    VERTICAL_PROMOTION,

    @SerialName("Channel_Playlist_Component")
    CHANNEL_PLAYLIST,

    @SerialName("Kandoo_Split_Banner_Component")
    KANDOO_SPLIT_BANNER;
}
