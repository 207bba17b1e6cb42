/*
 * One session entry; property names, including last_activity, serve directly as serialized keys.
 */
package com.jalvatec.kmp.session.data.model.list

import kotlinx.serialization.Serializable

@Serializable
data class Session (
    val id: Int,
    val jti: String,
    val last_activity: Long,
    val name: String?,
    val icon: String?
)
