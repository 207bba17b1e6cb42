/*
 * Plain data holder for like and dislike counts, total, rate and nullable status.
 */
package co.cytadex.player.models.vod.opinion

import androidx.annotation.Keep

@Keep
data class Opinion(
    val dislike: Int,
    val like: Int,
    val status: Int?,
    val total: Int,
    val rate: Double
)
