/*
 * Holds one episode search hit as Gson reads it: each property takes the JSON key named in its
 * SerializedName, which can differ from the property name, as ContentID fills contentID. Only
 * duration, created_at and view_count are typed nullable.
 */
package net.jalvatec.data.sharemodel.search.response.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these members, which Gson finds by
 * reflection.
 */
@Keep
data class Episode(
    @SerializedName("ContentID") val contentID : String,
    @SerializedName("description") val description : String,
    @SerializedName("type") val type : String,
    @SerializedName("enfatitle") val enfatitle : String,
    @SerializedName("duration") val duration : Long?,
    @SerializedName("created_at") val created_at : String?,
    @SerializedName("tags") val tags : String,
    @SerializedName("programTitle") val programTitle : String,
    @SerializedName("enable") val enable : Boolean,
    @SerializedName("hiddenTags") val hiddenTags : String,
    @SerializedName("started_at") val started_at : String,
    @SerializedName("normalizedTitle") val normalizedTitle : String,
    @SerializedName("view_count") val view_count : Int?,
    @SerializedName("title") val title : String,
    @SerializedName("programID") val programID : String,
    @SerializedName("ended_at") val ended_at : String,
    @SerializedName("image")val image : String

)
