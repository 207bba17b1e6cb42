/*
 * Carries a single channel name as one entry of an EpgListItem list.
 */
package app.epg

data class EpgByDescriptorLiveStructHeader(
    val channelName: String
) : EpgListItem
