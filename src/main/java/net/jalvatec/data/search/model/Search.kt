package net.jalvatec.data.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Search(
    val text: String,
    val from: Int,
    val size: Int,
    val type: String,
    val genre: String?,
    val country: String?,
    @JsonKey("miladi_gte") val startDate: Int?,
    @JsonKey("miladi_lte") val endDate: Int?,
    @JsonKey("age_gte") val startAge: Int?,
    @JsonKey("age_lte") val endAge: Int?,
)
