package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
@Keep
enum class EventType(val value: String) {
    /**
     * Each SerializedName string equals its constant's value, including the capitalised "Campaign". Keep both
     * identical when adding entries.
     */
    @SerializedName("none")
    NONE("none"),

    @SerializedName("Campaign")
    CAMPAIGN("Campaign"),

    @SerializedName("farakhan")
    FARAKHAN("farakhan"),

    @SerializedName("game")
    GAME("game")
}
