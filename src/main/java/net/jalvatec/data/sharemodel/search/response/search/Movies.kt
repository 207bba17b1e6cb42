package net.jalvatec.data.sharemodel.search.response.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only movies has a SerializedName; episode and program both hold Episode hits.
 */
@Keep
data class Movies(
    @SerializedName("movies") var movies : FirstHits<Search>?,
    var episode : FirstHits<Episode>?,
    var program : FirstHits<Episode>?,
)
