package net.jalvatec.data.sharemodel.epg

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The list may be null or empty, so callers must handle both.
 */
@Keep
data class GetChannelEPGbyDescriptorResponse(
    @b_2("queryChannel")
    val epgByDescriptorList: List<EPGbyDescriptor>?
)
