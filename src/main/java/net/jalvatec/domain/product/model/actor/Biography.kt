/*
 * Holds four nullable text fields, so any may be absent; @Keep retains it under shrinking.
 */
package net.jalvatec.domain.product.model.actor

import androidx.annotation.Keep

@Keep
data class Biography(
    val name: String?,
    val description: String?,
    val bio: String?,
    val avatar: String?
)
