/*
 * Promotion record with nullable alias and title, a required type and child entries.
 */
package net.jalvatec.data.sharemodel.product.integrated

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class Promotion(
    val alias: String?,
    val children: ArrayList<PromotionChildren>,
    val mainTitle: String?,
    val type: String
)
