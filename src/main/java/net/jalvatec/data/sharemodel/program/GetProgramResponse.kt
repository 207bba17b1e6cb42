/*
 * Models the JSON body of a program lookup for Gson: the top-level "getProgram" key holds one
 * program's details, and its nested types hold the country and region entries. Gson fills the
 * fields by reflection, using each @SerializedName key where one is given and the property name
 * otherwise. Every class carries @Keep so shrinking does not rename the fields Gson matches by
 * name.
 */
package net.jalvatec.data.sharemodel.program

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import net.jalvatec.data.sharemodel.Channel
import net.jalvatec.data.sharemodel.Episode
import net.jalvatec.data.sharemodel.tag.Tag

/**
 * getProgram is nullable, so a body without the "getProgram" key still parses, with getProgram
 * left null.
 */
@Keep
data class GetProgramResponse(
    @SerializedName("getProgram")
    val getProgram: GetProgram?,
) {
    /**
     * Keys differ in style: "ProgramID" uses capitals, several keys use snake_case, and
     * unannotated keys such as "channelProgram" match the property name exactly.
     */
    @Keep
    data class GetProgram(
        @SerializedName("ProgramID")
        val programId: String,
        val background: String?,
        val channelProgram: Channel?,
        val copyright: Boolean?,
        val cover: String?,
        val enable: Boolean?,
        val episodes: List<Episode>?,
        val id: Int?,
        val image: String?,
        val importance: Int?,
        @SerializedName("is_hot")
        val isHot: String?,
        @SerializedName("is_singleton")
        val isSingleton: Boolean?,
        @SerializedName("page_description")
        val pageDescription: String?,
        @SerializedName("producer_country")
        val producerCountry: ProducerCountry?,
        @SerializedName("production_year")
        val productionYear: String?,
        @SerializedName("region_exclude")
        val regionExclude: List<RegionExclude>?,
        @SerializedName("region_include")
        val regionInclude: List<RegionInclude>?,
        @SerializedName("season_count")
        val seasonCount: Int?,
        @SerializedName("show_in_sitemap")
        val showInSitemap: Boolean?,
        val summary: String?,
        val tags: List<Tag>?,
        val title: String,
        @SerializedName("title_en")
        val titleEn: String?,
        @SerializedName("view_count")
        val viewCount: Int?
    ) {
        /**
         * The producer country arrives as an object holding a name, not as a plain string.
         */
        @Keep
        data class ProducerCountry(
            val name: String?,
        )

        /**
         * Each element of "region_exclude" is an object with one name.
         */
        @Keep
        data class RegionExclude(
            val name: String?,
        )

        /**
         * Each element of "region_include" has the same single-name shape as the exclude entries.
         */
        @Keep
        data class RegionInclude(
            val name: String?,
        )
    }
}
