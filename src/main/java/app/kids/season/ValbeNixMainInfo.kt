/*
 * Carries the main details of one content item. ValbeNixMapper.fromMainInfo copies them into a
 * Product, with the content id supplied separately.
 */
package app.kids.season

import app.movie.model.SerialData
import app.movie.model.Titration
import com.jalvatec.kmp.productcommon.data.model.content.ContentMetaDto

/**
 * Only isSerial and isSerialPart are non-null. imdbRank and viewCount stay as text, and only
 * imdbRank is parsed into a number during mapping.
 */
data class ValbeNixMainInfo(
    val title: String?,
    val story: String?,
    val subtitle: String?,
    val playerTitle: String?,
    val image: String?,
    val tabImage: String?,
    val isSerial: Boolean,
    val isSerialPart: Boolean,
    val contentId: String?,
    val motherContentId: String?,
    val playerContentId: String?,
    val contentToken: String?,
    val nid: Int?,
    val serialSeason: Int?,
    val serialData: SerialData?,
    val previous: SerialData?,
    val ageClassification: Int?,
    val countries: List<ContentMetaDto>?,
    val genres: List<ContentMetaDto>?,
    val format: List<ContentMetaDto>?,
    val titration: Titration?,
    val contentTypeName: String?,
    val duration: Int?,
    val episode: Int?,
    val contentType: String?,
    val brokerContentTitle: String?,
    val collectionIds: List<String>?,
    val jalaliRelease: Int?,
    val viewCount: String?,
    val imdbRank: String?,
    val owner: String?,
    val voteRate: Float?
)
