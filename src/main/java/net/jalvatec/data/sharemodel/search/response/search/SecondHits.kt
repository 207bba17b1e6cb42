package net.jalvatec.data.sharemodel.search.response.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * hits is nullable, so callers must treat null apart from an empty list.
 */
@Keep
data class SecondHits<T>(
    @b_2("hits")
    val hits: List<SourceContainer<T>>?
)
