/*
 * One promotion child entry holding non-null alias, image, url and title strings plus a poster Url
 * list.
 */
package net.jalvatec.data.sharemodel.product.integrated

import androidx.annotation.Keep

import java.util.ArrayList

import net.jalvatec.data.sharemodel.tag.Url

@Keep
data class PromotionChildren(
    val alias: String,
    val image: String,
    val url: String,
    val poster: ArrayList<Url>,
    val title: String,
 )
