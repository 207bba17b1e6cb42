/*
 * Turns season data into the movie model's product types. fromSerialPartDto builds a sparse
 * Product2 from a serial-part DTO, and fromMainInfo builds a Product from ValbeNixMainInfo. The
 * object holds no state, so the two functions work independently and can be called in any order.
 */
package app.kids.season

import app.movie.model.Product
import app.movie.model.Product2
import com.jalvatec.kmp.productcommon.data.model.content.SimpleSerialPartDto

object ValbeNixMapper {

/**
 * Returns null for a null dto. Otherwise the one contentId fills both contentId and
 * playerContentId, with a missing id becoming an empty string. A missing season or episode becomes
 * 0, so season null and episode 3 give serialSeason 0 and serialPart 3. All other fields are null,
 * including isSerial and isSerialPart.
 */
fun fromSerialPartDto(dto: SimpleSerialPartDto?): Product2? {
    // The safe call skips building any Product2 when dto is null.
    return dto?.let {
        Product2(
            contentId = it.contentId.orEmpty(),
            playerContentId = it.contentId.orEmpty(),
            title = it.persianTitle,
            readableProductType = it.contentType.orEmpty(),
            serialSeason = it.season ?: 0,
            serialPart = it.episode ?: 0,
            nid = null, alias = null, motherContentId = null, contentToken = null, playerTitle = null, body = null,
            story = null, dubbed = null, durationMin = null, readableDuration = null, ageClassification = null,
            imdbRank = null, voteRate = null, noIndex = null, isSerial = null, isSerialPart = null, hasSubtitle = null,
            poster = null, mainBigPoster = null, verticalPoster = null, horizontalSmallPoster = null, specialImagePart = null,
            serialSpecialTitle = null, logoType = null, productionYear = null, jalaliRelease = null, serialData = null,
            readableSeason = null, readableEpisode = null, mainAndProductSmallPoster = null, titration = null, viewCount = null,
            countries = null, genres = null, format = null, contentType = null, brokerContentTitle = null,
            brokerParentTitle = null, collectionIds = null, ekranData = null, ticketTime = null, language = null, owner = null
        )
    }
}

/**
 * The contentId argument is used instead of mainInfo.contentId. duration becomes durationMin,
 * contentTypeName becomes readableProductType and episode becomes serialPart. subtitle, tabImage
 * and previous are not copied into the Product.
 */
fun fromMainInfo(mainInfo: ValbeNixMainInfo, contentId: String): Product {
    // imdbRank is parsed leniently: "7.5" gives 7.5f, and unparsable text gives null. The same
    // image fills the poster and the main big poster.
    return Product(
        nid = mainInfo.nid,
        contentId = contentId,
        playerContentId = mainInfo.playerContentId,
        motherContentId = mainInfo.motherContentId,
        contentToken = mainInfo.contentToken,
        title = mainInfo.title,
        playerTitle = mainInfo.playerTitle,
        story = mainInfo.story,
        durationMin = mainInfo.duration,
        readableProductType = mainInfo.contentTypeName,
        ageClassification = mainInfo.ageClassification,
        imdbRank = mainInfo.imdbRank?.toFloatOrNull(),
        voteRate = mainInfo.voteRate,
        isSerial = mainInfo.isSerial,
        isSerialPart = mainInfo.isSerialPart,
        poster = mainInfo.image,
        mainBigPoster = mainInfo.image,
        jalaliRelease = mainInfo.jalaliRelease,
        serialData = mainInfo.serialData,
        serialSeason = mainInfo.serialSeason,
        serialPart = mainInfo.episode,
        titration = mainInfo.titration,
        viewCount = mainInfo.viewCount,
        countries = mainInfo.countries,
        genres = mainInfo.genres,
        format = mainInfo.format,
        contentType = mainInfo.contentType,
        brokerContentTitle = mainInfo.brokerContentTitle,
        collectionIds = mainInfo.collectionIds,
        owner = mainInfo.owner,
        gisheToken = null, headerDetails = null, headerDescription = null, gallery = null, details = null,
        movieDetailsInfo = null, playButtonTitle = null, playType = null
    )
}
}
