/*
 * One avatar entry, holding a single url string for Avatar's items list.
 */
package net.jalvatec.data.sharemodel.profile.avatar.response

import androidx.annotation.Keep

@Keep
data class AvatarItems(
    val url: String
)
