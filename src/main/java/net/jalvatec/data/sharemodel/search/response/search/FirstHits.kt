package net.jalvatec.data.sharemodel.search.response.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * hits is nullable, so callers must handle an absent SecondHits.
 */
@Keep
data class FirstHits<T>(
    @JsonKey("hits") val hits: SecondHits<T>?
)
