package net.jalvatec.data.sharemodel.epg

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Same field layout as PastProgram, so change both together.
 */
@Keep
data class NowAndFuture(
    @b_2("EPGID")
    val epgId: String?,
    val current: Boolean?,
    @b_2("desc_summary")
    val descSummary: String?,
    val duration: Int?,
    val start: Long?,
    val state: State?,
    val title: String?
)
