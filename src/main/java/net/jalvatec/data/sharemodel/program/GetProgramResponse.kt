package net.jalvatec.data.sharemodel.program

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import net.jalvatec.data.sharemodel.Channel
import net.jalvatec.data.sharemodel.Episode
import net.jalvatec.data.sharemodel.tag.Tag

@Keep
data class GetProgramResponse(
    @JsonKey("getProgram")
    val getProgram: GetProgram?,
) {
    /**
     * Only programId and title are non-null; every other field, and each list, may be null. isHot
     * is a String, unlike the Boolean flags beside it.
     */
    @Keep
    data class GetProgram(
        @JsonKey("ProgramID")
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
        @JsonKey("is_hot")
        val isHot: String?,
        @JsonKey("is_singleton")
        val isSingleton: Boolean?,
        @JsonKey("page_description")
        val pageDescription: String?,
        @JsonKey("producer_country")
        val producerCountry: ProducerCountry?,
        @JsonKey("production_year")
        val productionYear: String?,
        @JsonKey("region_exclude")
        val regionExclude: List<RegionExclude>?,
        @JsonKey("region_include")
        val regionInclude: List<RegionInclude>?,
        @JsonKey("season_count")
        val seasonCount: Int?,
        @JsonKey("show_in_sitemap")
        val showInSitemap: Boolean?,
        val summary: String?,
        val tags: List<Tag>?,
        val title: String,
        @JsonKey("title_en")
        val titleEn: String?,
        @JsonKey("view_count")
        val viewCount: Int?
    ) {
        @Keep
        data class ProducerCountry(
            val name: String?,
        )

        /**
         * Region entries carry only a name, which may itself be null.
         */
        @Keep
        data class RegionExclude(
            val name: String?,
        )

        @Keep
        data class RegionInclude(
            val name: String?,
        )
    }
}
