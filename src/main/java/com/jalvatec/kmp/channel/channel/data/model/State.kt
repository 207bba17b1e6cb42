/*
 * Enum of programme timing states; each SerialName equals its rawValue.
 */
package com.jalvatec.kmp.channel.channel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class State(val rawValue: String) {
    @SerialName("now")
    NOW("now"),

    @SerialName("future")
    FUTURE("future"),

    @SerialName("past")
    PAST("past"),

    /**
     * Chosen only when the input holds the literal UNKNOWN__, per its SerialName.
     */
    @SerialName("UNKNOWN__")
    UNKNOWN__("UNKNOWN__")
}
