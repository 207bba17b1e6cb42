/*
 * Models one home-screen component as parsed from JSON by Gson: each @SerializedName gives the
 * JSON key, and unannotated properties such as label, sliders or startTimeConverted are read from
 * keys matching their own names. The nested VODEpisodes type and the two enums describe nested
 * lists and fixed string values. Only aliveBanners, isTitleInsideCard and isShowPlayer are var, so
 * they are the only properties that can be reassigned after parsing.
 */
package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Date
import net.jalvatec.data.sharemodel.Channel
import net.jalvatec.data.sharemodel.Episode
import net.jalvatec.data.sharemodel.Program
import net.jalvatec.data.sharemodel.tag.Tag
import net.jalvatec.data.sharemodel.utils.ComponentTypes

/**
 * No no-arg constructor exists here, so Gson's reflective mapping skips the constructor: a missing
 * key leaves a property null, even when it is non-null or has a default.
 */
@Keep
data class Component(
    @SerializedName("ComponentID")
    val componentID: String,
    @SerializedName("__typename")
    val typename: ComponentTypes?,
    @SerializedName("custom_text")
    val customText: String? = null,
    @SerializedName("image_path")
    val imagePath: String? = null,
    @SerializedName("is_enable")
    val isEnable: Boolean?,
    val label: String? = null,
    val link: String? = null,
    val tag: Tag? = null,
    @SerializedName("tag_name")
    val tagName: String? = null,
    @SerializedName("vod_type")
    val vodType: String? = null,
    val sliders: List<Slider>? = null,
    val banners: List<Banner>? = null,
    var aliveBanners: List<Banner>? = null,
    val episodes: List<Episode>? = null,
    val programs: ArrayList<Program>? = null,
    val channels: ArrayList<ChannelManual>? = null,
    val channel: Channel? = null,
    @SerializedName("vod_episodes")
    val vodEpisodes: ArrayList<VODEpisodes>? = null,
    @SerializedName("show_all_uri")
    val showAllUri: String? = null,
    val uri: String? = null,
    @SerializedName("has_pagination")
    val hasPagination: Boolean? = null,
    val clips: ArrayList<Episode>? = null,
    @SerializedName("start_time")
    val startTime: String? = null,
    val startTimeConverted: Date? = null,
    val startTimeConvertedPersianDateTime: String? = null,
    @SerializedName("end_time")
    val endTime: String? = null,
    val endTimeConverted: Date? = null,
    val size: HomeComponentSizeType?,
    @SerializedName("banner_type")
    val type: HomeComponentType?,
    @SerializedName("is_title_inside_card")
    var isTitleInsideCard: Boolean? = null
) {
    // isShowPlayer has no key of its own, so it stays null unless the JSON carries "isShowPlayer"
    // or code sets it.
    @Keep
    data class VODEpisodes(
        @SerializedName("VODEpisodeID")
        val vodEpisodeID: String,
        @SerializedName("image_path")
        val imagePath: String?,
        val title: String,
        val nid: Int,
        val alias: String?,
        @SerializedName("serial_part")
        val serialPart: Int?,
        @SerializedName("serial_season")
        val serialSeason: Int?,
        var isShowPlayer: Boolean? = null
    )

    // Gson matches these by the annotated lowercase strings; an unknown string leaves size null.
    @Keep
    enum class HomeComponentSizeType {
        @SerializedName("normal")
        NORMAL,

        @SerializedName("large")
        LARGE
    }

    // Read from "banner_type", separately from size, so "large" here and there are independent.
    @Keep
    enum class HomeComponentType {
        @SerializedName("square")
        SQUARE,

        @SerializedName("large")
        LARGE
    }
}
