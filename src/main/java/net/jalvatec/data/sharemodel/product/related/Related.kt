/*
 * Describes a related item; Gson fills the small horizontal poster from the poster_ofoghi_small
 * JSON key, since the annotation sits on the backing field.
 */
package net.jalvatec.data.sharemodel.product.related

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class Related(
	val id: Int,
	val title: String,
	val uri: String,
	val alias: String,
	@field:SerializedName("poster_ofoghi_small") val posterHorizontalSmall: String
)
