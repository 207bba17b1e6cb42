/*
 * Holds one search result that Gson fills from JSON, binding each property to the key named in its
 * SerializedName annotation. Because status is typed Any?, Gson stores whatever JSON value arrives
 * there, such as a string, number, map, list or null.
 */
package net.jalvatec.data.sharemodel.search.response.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
/**
 * Keep stops code shrinking from removing or renaming this class, which Gson's reflection relies
 * on.
 */
@Keep
data class Search(
    @SerializedName("age")
    val age: Int,
    @SerializedName("alias")
    val alias: String,
    @SerializedName("nid")
    val nid: Int,
    @SerializedName("body")
    val body: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("dooble")
    val dooble: Boolean,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("entitle")
    val entitle: String,
    @SerializedName("imdb")
    val imdb: String,
    @SerializedName("isSerial")
    val isSerial: Boolean,
    @SerializedName("isforeign")
    val isforeign: Boolean,
    @SerializedName("miladi")
    val miladi: String,
    @SerializedName("poster")
    val poster: String,
    @SerializedName("poster_ofoghi_big")
    val posterOfoghiBig: String,
    @SerializedName("poster_ofoghi_small")
    val posterOfoghiSmall: String,
    @SerializedName("solar")
    val solar: String,
    @SerializedName("status")
    val status: Any?,
    @SerializedName("title")
    val title: String,
)
