/*
 * Program states that Gson reads through each constant's SerializedName, with rawValue holding the
 * same string.
 */
package net.jalvatec.data.sharemodel.epg

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
enum class State(val rawValue: String) {
    @SerializedName("now") NOW("now"),
    @SerializedName("future") FUTURE("future"),
    @SerializedName("past") PAST("past"),
    /**
     * Gson turns a JSON string that matches no SerializedName into null, not into this constant.
     */
    @SerializedName("UNKNOWN__") UNKNOWN__("UNKNOWN__");

    companion object;
}
