/*
 * Describes one profile to send: id, name, photo, autoplay and anti-logout flags, an age
 * classification string, and a password that may be null.
 */
package net.jalvatec.data.sharemodel.profile.avatar.request

import androidx.annotation.Keep

@Keep
data class AvatarRequest(
    val id: String,
    val password: String?,
    val name: String,
    val autoPlay: Boolean,
    val antiLogout: Boolean,
    val age_classification: String,
    val photo: String
)
