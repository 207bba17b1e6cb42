/*
 * Wraps a nullable list of hits, each a SourceContainer around one T.
 */
package net.jalvatec.data.sharemodel.search.response.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class SecondHits<T>(
    @SerializedName("hits")
    val hits: List<SourceContainer<T>>?
)
