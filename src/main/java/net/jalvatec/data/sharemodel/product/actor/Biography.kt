/*
 * Holds a required name, optional birth and description texts, and a list of Url avatars.
 */
package net.jalvatec.data.sharemodel.product.actor

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.tag.Url

@Keep
data class Biography(
    val name: String,
    val bornDate: String?,
    val birthplace: String?,
    val description: String?,
    val avatar: ArrayList<Url>
)
