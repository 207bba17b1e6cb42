/*
 * Wraps the list of channel entries, read from the JSON key queryChannel.
 */
package net.jalvatec.data.sharemodel.epg

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class GetChannelEPGbyDescriptorResponse(
    @SerializedName("queryChannel")
    val epgByDescriptorList: List<EPGbyDescriptor>?
)
