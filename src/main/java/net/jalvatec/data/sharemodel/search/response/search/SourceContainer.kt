package net.jalvatec.data.sharemodel.search.response.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Generic so one wrapper holds any payload type tagged "_source", such as Search.
 */
@Keep
data class SourceContainer<T>(
    @b_2("_source")
    val source: T
)
