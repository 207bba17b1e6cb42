/*
 * Kids product payload that holds an optional single Episode and an optional Collection of
 * Episodes.
 */
package net.jalvatec.data.sharemodel.kids.collection

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import net.jalvatec.data.sharemodel.Episode

@Keep
data class KidsProduct(
    val product: Episode?,
    val collection: Collection?,
) {
    /**
     * Gson fills products from the JSON key result.
     */
    @Keep
    data class Collection(
        val name: List<String>,
        @field:SerializedName("result") val products: List<Episode>,
    )
}
