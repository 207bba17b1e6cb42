package app.kids.season

import app.movie.model.Product2
import com.jalvatec.kmp.productcommon.data.model.content.SimpleSerialPartDto

fun fromSerialPartDto(dto: SimpleSerialPartDto?): Product2? {
    // A null dto gives null. A missing contentId becomes an empty string in both id fields, and a
    // missing season or episode becomes 0.
    return dto?.let {
        Product2(
            contentId = it.contentId.orEmpty(),
            stringContentId = it.contentId.orEmpty(),
            persianTitle = it.persianTitle,
            contentTypeName = it.contentType.orEmpty(),
            season = it.season ?: 0,
            episode = it.episode ?: 0
        )
    }
}

/**
 * contentId comes from the argument, not from mainInfo.contentId.
 */
fun fromMainInfo(mainInfo: ValbeNixMainInfo, contentId: String): Product2 {
    // imdbRank is parsed leniently: "7.5" gives 7.5f, and unparsable text gives null. The same
    // image fills listImage and rowImage.
    return Product2(
        serialInfo = mainInfo.nid,
        contentId = contentId,
        stringContentId = mainInfo.playerContentId,
        motherContentId = mainInfo.motherContentId,
        contentTokenString = mainInfo.contentToken,
        persianTitle = mainInfo.title,
        playerTitle = mainInfo.playerTitle,
        story = mainInfo.story,
        duration = mainInfo.duration,
        contentTypeName = mainInfo.contentTypeName,
        ageClassificationCaption = mainInfo.ageClassification,
        ratingValue = mainInfo.imdbRank?.toFloatOrNull(),
        rating = mainInfo.voteRate,
        isSerial = mainInfo.isSerial,
        isSerialPart = mainInfo.isSerialPart,
        listImage = mainInfo.image,
        rowImage = mainInfo.image,
        jalaliReleaseValue = mainInfo.jalaliRelease,
        serialData = mainInfo.serialData,
        season = mainInfo.serialSeason,
        episode = mainInfo.episode,
        titration = mainInfo.titration,
        viewCount = mainInfo.viewCount,
        countries = mainInfo.countries,
        genres = mainInfo.genres,
        format = mainInfo.format,
        contentType = mainInfo.contentType,
        ratingText = mainInfo.brokerContentTitle,
        keywords = mainInfo.collectionIds,
        owner = mainInfo.owner
    )
}
