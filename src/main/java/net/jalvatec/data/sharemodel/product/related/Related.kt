package net.jalvatec.data.sharemodel.product.related

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class Related(
	val id: Int,
	val title: String,
	val uri: String,
	val alias: String,
	@field:b_2("poster_ofoghi_small") val posterHorizontalSmall: String
)
