/*
 * Gson-mapped related product item, where image, posterOfoghiSmall and serialTypes are read from
 * the JSON keys uri, poster_ofoghi_small and serial_types.
 */
package net.jalvatec.data.sharemodel.kids.collection

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RelatedProduct(
    val id: Int,
    val title: String,
    @field:SerializedName("uri") val image: String,
    val alias: String,
    val duration: Int,
    @field:SerializedName("poster_ofoghi_small")
    val posterOfoghiSmall: String,
    @field:SerializedName("serial_types")
    val serialTypes: Int? = null,
)
