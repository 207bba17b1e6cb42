/*
 * Gson model pairing the integer list seasonExist with episode products read from the JSON key
 * "result", which is nullable.
 */
package net.jalvatec.data.sharemodel.serial

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.product.Product
import com.google.gson.annotations.SerializedName
@Keep
data class Serial(
    val seasonExist: ArrayList<Int>,

    @SerializedName("result")
    val episodes: ArrayList<Product>?
)
