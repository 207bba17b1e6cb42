package net.jalvatec.data.sharemodel.search.response.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Kept from shrinking so its fields stay intact. Every field is non-null except status, which is
 * typed Any? and may hold null or a value of any type.
 */
@Keep
data class Search(
    @b_2("age")
    val age: Int,
    @b_2("alias")
    val alias: String,
    @b_2("nid")
    val nid: Int,
    @b_2("body")
    val body: String,
    @b_2("country")
    val country: String,
    @b_2("dooble")
    val dooble: Boolean,
    @b_2("duration")
    val duration: Int,
    @b_2("entitle")
    val entitle: String,
    @b_2("imdb")
    val imdb: String,
    @b_2("isSerial")
    val isSerial: Boolean,
    @b_2("isforeign")
    val isforeign: Boolean,
    @b_2("miladi")
    val miladi: String,
    @b_2("poster")
    val poster: String,
    @b_2("poster_ofoghi_big")
    val posterOfoghiBig: String,
    @b_2("poster_ofoghi_small")
    val posterOfoghiSmall: String,
    @b_2("solar")
    val solar: String,
    @b_2("status")
    val status: Any?,
    @b_2("title")
    val title: String,
)
