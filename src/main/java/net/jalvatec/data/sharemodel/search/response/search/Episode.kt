package net.jalvatec.data.sharemodel.search.response.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Episode(
    @JsonKey("ContentID") val contentID : String,
    @JsonKey("description") val description : String,
    @JsonKey("type") val type : String,
    @JsonKey("enfatitle") val enfatitle : String,
    @JsonKey("duration") val duration : Long?,
    @JsonKey("created_at") val created_at : String?,
    @JsonKey("tags") val tags : String,
    @JsonKey("programTitle") val programTitle : String,
    @JsonKey("enable") val enable : Boolean,
    @JsonKey("hiddenTags") val hiddenTags : String,
    @JsonKey("started_at") val started_at : String,
    @JsonKey("normalizedTitle") val normalizedTitle : String,
    @JsonKey("view_count") val view_count : Int?,
    @JsonKey("title") val title : String,
    @JsonKey("programID") val programID : String,
    @JsonKey("ended_at") val ended_at : String,
    @JsonKey("image")val image : String

)
