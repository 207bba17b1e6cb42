package com.jalvatec.kmp.analytics.broker.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request Class for search Data, serialized with short field names.
 */
@Serializable
data class SearchBrokerRequest(
    @SerialName("ath") val authentication : String,
    @SerialName("xls") val xLiveSession : String,
    @SerialName("us") val userStatus : String,
    @SerialName("af") val activationFrequency : Int,
    @SerialName("fd") val fraudDetection : String,
    @SerialName("ci") val client : String,
    @SerialName("av") val appVersion : String,
    @SerialName("mk") val market : String,
    @SerialName("os") val operatingSystem : String,
    @SerialName("ov") val osVersion : String,
    @SerialName("dv") val device : String,
    @SerialName("rs") val resolution : String,
    @SerialName("ua") val userAgent : String,

    @SerialName("text") val searchText : String,
    @SerialName("age_lte") val ageLessThan : String,
    @SerialName("age_gte") val ageGreaterThan : String,
    @SerialName("genre") val genres : List<String>,
    @SerialName("country") val countries : List<String>,
    @SerialName("miladi_lte") val miladiLessThan : String,
    @SerialName("miladi_gte") val miladiGreaterThan : String,
    @SerialName("category") val category : String,
    @SerialName("dooble") val dooble : String,
    @SerialName("sort_param") val sortParam : String,
    @SerialName("order") val order : String,
    @SerialName("wc") val contentWatchCount : Int
)
