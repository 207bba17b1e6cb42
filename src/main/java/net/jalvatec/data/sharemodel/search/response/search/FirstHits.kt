/*
 * Wraps the JSON hits object of a search response, typed by hit type T.
 */
package net.jalvatec.data.sharemodel.search.response.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FirstHits<T>(
    @SerializedName("hits") val hits: SecondHits<T>?
)
