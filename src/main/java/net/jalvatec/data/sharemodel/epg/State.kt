package net.jalvatec.data.sharemodel.epg

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Each rawValue repeats its annotation string, so keep the two identical when editing.
 */
@Keep
enum class State(val rawValue: String) {
    @b_2("now") NOW("now"),
    @b_2("future") FUTURE("future"),
    @b_2("past") PAST("past"),
    @b_2("UNKNOWN__") UNKNOWN__("UNKNOWN__");

    companion object;
}
