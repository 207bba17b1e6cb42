/*
 * Describes one session entry, where name and icon may be null.
 */
package net.jalvatec.data.sharemodel.session.response.list

import androidx.annotation.Keep

@Keep
data class Session(
    val id: Int,
    val jti: String,
    val last_activity: Long,
    val name: String?,
    val icon: String?
)
