package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

@Keep
enum class EventType(val value: String) {
    /**
     * Each b_2 string equals its constant's value, including the capitalised "Campaign". Keep both
     * identical when adding entries.
     */
    @b_2("none")
    NONE("none"),

    @b_2("Campaign")
    CAMPAIGN("Campaign"),

    @b_2("farakhan")
    FARAKHAN("farakhan"),

    @b_2("game")
    GAME("game")
}
