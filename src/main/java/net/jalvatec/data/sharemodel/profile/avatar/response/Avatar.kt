/*
 * A named group of avatar entries, kept in a mutable ArrayList of AvatarItems.
 */
package net.jalvatec.data.sharemodel.profile.avatar.response

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class Avatar(
    val name: String,

    val items: ArrayList<AvatarItems>
)
