/*
 * Holds download links, a service name and an expiry time kept as text.
 */
package net.jalvatec.data.sharemodel.baloot

import androidx.annotation.Keep

@Keep
data class Baloot(
    val downloadLinks: ArrayList<Link>,
    val service: String,
    val expireTime: String
)
