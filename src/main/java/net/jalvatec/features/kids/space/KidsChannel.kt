package net.jalvatec.features.kids.space

/** A channel of the kids channels screen (a playlist of the playlist's component), as [ChannelsSection] draws it. */
data class KidsChannel(
    val id: String,
    val title: String,
    val logoUrl: String?,
    val ageTagText: String,
)
