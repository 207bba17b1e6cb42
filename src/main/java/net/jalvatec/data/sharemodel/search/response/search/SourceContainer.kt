/*
 * Unwraps one hit by reading its JSON "_source" object as a value of type T.
 */
package net.jalvatec.data.sharemodel.search.response.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class SourceContainer<T>(
    @SerializedName("_source")
    val source: T
)
