package net.jalvatec.data.sharemodel.kids.collection

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * image is read from the JSON key "uri"; only serialTypes is nullable, defaulting to null.
 */
@Keep
data class RelatedProduct(
    val id: Int,
    val title: String,
    @field:JsonKey("uri") val image: String,
    val alias: String,
    val duration: Int,
    @field:JsonKey("poster_ofoghi_small")
    val posterOfoghiSmall: String,
    @field:JsonKey("serial_types")
    val serialTypes: Int? = null,
)
