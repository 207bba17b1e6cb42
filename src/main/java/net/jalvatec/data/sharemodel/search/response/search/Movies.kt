package net.jalvatec.data.sharemodel.search.response.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only movies has a JsonKey; episode and program both hold Episode hits.
 */
@Keep
data class Movies(
    @JsonKey("movies") var movies : FirstHits<Search>?,
    var episode : FirstHits<Episode>?,
    var program : FirstHits<Episode>?,
)
