/*
 * Has the same fields and JSON keys as NowAndFuture, but stays a separate type for a channel's
 * pastProgram list.
 */
package net.jalvatec.data.sharemodel.epg

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class PastProgram(
    @SerializedName("EPGID")
    val epgId: String?,
    val current: Boolean?,
    @SerializedName("desc_summary")
    val descSummary: String?,
    val duration: Int?,
    val start: Long?,
    val state: State?,
    val title: String?
)
