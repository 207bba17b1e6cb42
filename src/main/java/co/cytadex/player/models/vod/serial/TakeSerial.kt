/*
 * Groups an alias, season number and paging values into one request.
 */
package co.cytadex.player.models.vod.serial

import androidx.annotation.Keep

@Keep
data class TakeSerial(
    val alias:String,
    val season:Int,
    val page:Int,
    val limit:Int
)
