/*
 * Converts content DTOs into the app's Product2 and Vote models and builds the display strings
 * they carry: dot-joined title lists, comma-grouped prices, season and part labels, durations and
 * release years. toContentModel is the main path: it reads media, release, type, ticket and serial
 * fields from a ProductContentDto and passes them by position into one Product2. For serials it
 * calls toNextPartModel to turn the next part into a smaller Product2, and it reuses the helper
 * functions above it for every label and price. The functions keep no state of their own.
 */
package mapper


import com.jalvatec.kmp.productcommon.data.model.content.CastDto
import com.jalvatec.kmp.productcommon.data.model.content.ContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.content.ContentShowDTO
import com.jalvatec.kmp.productcommon.data.model.content.MotherSerialDto
import com.jalvatec.kmp.productcommon.data.model.content.ProductContentDto
import com.jalvatec.kmp.productcommon.data.model.content.SimpleSerialPartDto
import com.jalvatec.kmp.productcommon.data.model.content.enum_.ContentType
import com.jalvatec.kmp.productcommon.data.model.content.enum_.DubbedType
import com.jalvatec.kmp.productcommon.data.model.tiyam.TiyamVoteDto

import formatting.DisplayFormatter

import app.movie.model.EkranData
import app.movie.model.EkranOwner
import app.movie.model.Product2
import app.movie.model.SerialData
import app.movie.model.Titration

import app.vote.Vote

/** Joins the titles of the cast members with " . " */
fun List<CastDto>?.joinCastNames(): String {
    // Null and empty lists both give "", and cast entries with no person or no title are dropped
    // before joining.
    if (isNullOrEmpty()) return ""
    val titles = mapNotNull { c -> c.person?.title }
    return joinWithDots(false, *titles.toTypedArray())
}

/** Joins the given items with " . ", skipping the separator after empty items */
fun joinWithDots(separateEmpty: Boolean, vararg items: String): String {
    val builder = StringBuilder()
    for (i in items.indices) {
        builder.append(items[i])
        // A separator is added only after an item that is not last and not empty, so ["a", "",
        // "b"] gives "a . " then nothing for "", then "b", that is "a . b". A next item of " "
        // gets " ." so the result does not end in a double space.
        if (i != items.size - 1 && items[i] != "") {
            if (separateEmpty && items[i + 1] == "") {
                builder.append(" . ")
            } else if (items[i + 1] == " ") {
                builder.append(" .")
            } else {
                builder.append(" . ")
            }
        }
    }
    return builder.toString()
}

/** Joins the titles of the content meta entries with " . " */
fun List<ContentMetaDto>?.joinContentTitles(): String {
    // Entries whose title is null are left out, so a list of only untitled entries gives "".
    if (isNullOrEmpty()) return ""
    val titles = mapNotNull { c -> c.title }
    return joinWithDots(false, *titles.toTypedArray())
}

/** Applies a percentage to an amount, scaled down by ten */
fun scaleByPercent(amount: Int?, percent: Int?): Int {
    if (amount == 0 || percent == 0) return 0
    // Multiplying as Long keeps large products from overflowing Int. For example, amount 50000 and
    // percent 9 give 450000, then 4500 after /100, then 450 after /10.
    return ((amount!!.toLong() * percent!!.toLong()) / 100L / 10L).toInt()
}

/** Formats a price with thousands separators followed by the currency label */
fun formatPrice(value: Int): String {
    // Reversing lets chunked(3) group digits from the right. For example, 1234567 becomes
    // "7654321", then "765,432,1", and reversed again "1,234,567".
    return "${value.toString().reversed().chunked(3).joinToString(",").reversed()} \u062a\u0648\u0645\u0627\u0646"
}

/**
 * Episode 0 means no part, so the label is empty rather than numbered.
 */
fun formatPartLabel(episode: Int): String = if (episode != 0) "\u0642\u0633\u0645\u062a $episode" else ""

/**
 * Season 0 gives an empty label, the same as formatPartLabel does for episode 0.
 */
fun formatSeasonLabel(season: Int): String = if (season != 0) "\u0641\u0635\u0644 $season" else ""

fun ProductContentDto.toContentModel(): Product2 {
    val token = this.contentToken ?: ""
    // Only DubbedType.DUBBED gets a badge; every other value, including null, gives an empty
    // string.
    val dubbedBadge = when (this.dubbedType) { DubbedType.DUBBED -> "\u062f\u0648\u0628\u0644\u0647 \u0634\u062f\u0647" else -> "" }
    val posterUrl = media?.logoType?.let { DisplayFormatter.imageUrl(it) }
    // mainBigPoster is used first and mobilePoster only when it is null.
    val detailPoster = if (media?.mainBigPoster != null) DisplayFormatter.imageUrl(media?.mainBigPoster) else DisplayFormatter.imageUrl(media?.mobilePoster)
    // Release values that are null or not positive count as missing. Foreign content tries
    // gregorianRelease first and then jalaliRelease. Other content uses only jalaliRelease, so it
    // gets "" even when a gregorian year is present.
    val releaseYear = if (isForeign == true) {
        if ((gregorianRelease ?: 0) > 0) gregorianRelease.toString() else if ((jalaliRelease ?: 0) > 0) jalaliRelease.toString() else ""
    } else {
        if ((jalaliRelease ?: 0) > 0) jalaliRelease.toString() else ""
    }
    // The order is specialImagePart, then mainSmallPoster, then null, so this can be null where
    // detailPoster is always a formatter result.
    val specialPartUrl = if (media?.specialImagePart != null) {
        DisplayFormatter.imageUrl(media?.specialImagePart)
    } else {
        if (media?.mainSmallPoster != null) DisplayFormatter.imageUrl(media?.mainSmallPoster) else null
    }
    val contentTitle = when (specialTitle) {
        is String -> if (!specialTitle.isNullOrEmpty()) "$persianTitle${' '}:${' '}${specialTitle}" else (persianTitle ?: "")
        else -> persianTitle ?: ""
    }
    val plainTitle = if (!specialTitle.isNullOrEmpty()) (persianTitle ?: "") else (persianTitle ?: "")

    // Content id, season, episode and part title depend on the content type
    var contentId: String
    var session: Int
    var episode: Int
    var partTitle: String?
    if (contentType == ContentType.MOVIE) {
        contentId = this.contentId ?: ""
        partTitle = persianTitle
        session = 0
        episode = 0
    } else {
        contentId = ""
        partTitle = null
        session = 1
        episode = 1
    }
    if (contentType == ContentType.SERIAL) {
        // A SERIAL reads season, episode and id from the first entry of firstEpisode and keeps 1,
        // 1 and "" when it is missing.
        session = firstEpisode?.firstOrNull()?.season ?: 1
        episode = firstEpisode?.firstOrNull()?.episode ?: 1
        firstEpisode?.firstOrNull()?.contentId?.let { contentId = it }
        // Both labels are joined by one space, so season 2 with episode 3 gives the season label
        // for 2, a space, and the part label for 3.
        partTitle = "${formatSeasonLabel(session)} ${formatPartLabel(episode)}"
    }
    if (contentType == ContentType.SERIALPARTS) {
        // A SERIALPARTS item is itself an episode, so it reads its own season, episode and
        // contentId.
        session = this.season ?: 1
        episode = this.episode ?: 1
        this.contentId?.let { contentId = it }
        partTitle = "${formatSeasonLabel(session)} ${formatPartLabel(episode)}"
    }

    // Serial types wrap the title and both labels in parentheses, with a dot between season and
    // part.
    val contentTitle2: String = when (contentType) {
        ContentType.SERIAL,
        ContentType.SERIALPARTS -> "($persianTitle ${formatSeasonLabel(session)}.${formatPartLabel(episode)})"
        else -> persianTitle ?: ""
    }

    // When titraje is missing, all three marks are 0.
    val titraj = Titration(
        this.titraje?.firstTitrajeStart ?: 0,
        this.titraje?.firstTitrajeEnd ?: 0,
        this.titraje?.lastTitrajeStart ?: 0
    )

    // For SERIALPARTS this is the id of the mother serial, not the part's own id.
    val contentId2: String = if (contentType == ContentType.SERIALPARTS) {
        val m: MotherSerialDto? = this.serial
        val v = m?.contentId
        v ?: ""
    } else {
        this.contentId ?: ""
    }

    val content: ContentShowDTO? = this.contentShow
    val contentShow: EkranData? = if (content != null) {
        val ticketPriceINT = content.ticketPrice ?: 0
        val taxINT = content.tax ?: 0
        val ekranOwners = content.ekranOwners?.map { EkranOwner(it.contentMetaId, it.title) }
        // Money fields named InToman hold values divided by ten. With ticketPrice 50000 and tax 9,
        // the ticket shows 5000, the tax 450, and the payable amount 5450, formatted as "5,450"
        // plus the currency label. ticketPrice itself is passed unscaled.
        EkranData(
            ekranOwners = ekranOwners,
            ticketTime = content.ticketTime,
            ticketPriceInToman = formatPrice(ticketPriceINT / 10),
            ticketPrice = content.ticketPrice,
            taxInToman = formatPrice(scaleByPercent(ticketPriceINT, taxINT)),
            payableAmountInToman = formatPrice(scaleByPercent(ticketPriceINT, taxINT) + (ticketPriceINT / 10))
        )
    } else null

    val nid = this.nid ?: 0
    val persianTitle2 = this.persianTitle ?: ""
    val alias = this.alias ?: ""
    val story = this.story ?: ""
    // SERIAL and SERIALPARTS share one category label, and every other type, including null, gets
    // the other.
    val category = if (contentType == ContentType.SERIAL ||
        contentType == ContentType.SERIALPARTS
    ) {
        "\u0633\u0631\u06cc\u0627\u0644"
    } else {
        "\u0641\u06cc\u0644\u0645"
    }
    val duration = this.duration ?: 0
    // Only SERIAL takes its length from the first episode. durationSerial drives durationString,
    // while the raw duration above is what goes into Product2.
    val durationSerial = if (contentType == ContentType.SERIAL) {
        firstEpisode?.firstOrNull()?.duration ?: 0
    } else {
        this.duration ?: 0
    }
    val durationString = if (durationSerial == 0) {
        ""
    } else {
        buildString {
            // Values up to 60 show only a minutes count. Larger ones are split by 60, so 135 shows
            // 2 and 15.
            if (durationSerial <= 60) {
                append("$durationSerial \u062f\u0642\u06cc\u0642\u0647")
            } else {
                append("${durationSerial / 60}\u0633\u0627\u0639\u062a: ${durationSerial % 60}\u062f\u0642\u06cc\u0642\u0647")
            }
        }
    }
    val age = this.ageLimit ?: 0
    val imdbRank = this.imdbRank
    val noIndex = this.meta?.noIndex ?: false
    val isSerial = contentType == ContentType.SERIAL
    val isSerialPart = contentType == ContentType.SERIALPARTS
    val hasSubtitle = this.hasSubtitle ?: false

    // Posters / fields
    val imageUrl = DisplayFormatter.imageUrl(media?.mainBigPoster)
    val image = DisplayFormatter.imageUrl(media?.verticalPoster)
    val mobileImageUrl = DisplayFormatter.imageUrl(media?.horizontalSmallPoster)
    // A part reads the season list from its mother serial; non-serial types get null.
    val seasonSlot: List<Int>? = when (contentType) {
        ContentType.SERIAL -> seasons?.toList()
        ContentType.SERIALPARTS -> this.serial?.seasons?.toList()
        else -> null
    }
    val nextItems: Product2? = when (contentType) {
        ContentType.SERIAL -> firstEpisode?.firstOrNull()?.next.toNextPartModel()
        ContentType.SERIALPARTS -> this.next.toNextPartModel()
        else -> null
    }

    // Serial nested mapping
    val seasonSerial = SerialData(
        motherAlias = this.contentId,
        serialSpecialTitle = specialTitle,
        isLastPartOfSerial = isLastPartOfSerial,
        seasonExist = seasonSlot,
        serialSeason = firstEpisode?.firstOrNull()?.season ?: 0,
        serialPart = firstEpisode?.firstOrNull()?.episode ?: 0,
        next = null,
        kidsNext = nextItems
    )
    val formattedSeason = formatSeasonLabel(session)
    val formattedEpisode = formatPartLabel(episode)
    val specialPosterUrl = media?.mainSmallPoster
    val viewCount = this.viewCount
    val formattedViewCount = DisplayFormatter.formatCount(viewCount, null)

    // Countries / genres / formats
    val counal = countries ?: emptyList()
    val gennz = genres ?: emptyList()
    val fmre = format ?: emptyList()

    val telefTypeStr = contentType?.name

    // Collection ids
    val collectionSlot = collections?.asSequence()?.mapNotNull { collection -> collection.contentMetaId }?.toList() ?: emptyList<String>()

    val language = this.languages?.firstOrNull()?.title ?: ""

    // Hire label
    val hire = this.owners?.firstOrNull()?.title

    // Product2 takes these 49 values by position, so any change to its constructor order must be
    // matched here and in toNextPartModel.
    return Product2(
        nid, alias, contentId, contentId, contentId2, token, persianTitle2, contentTitle2, story, null,
        dubbedBadge, duration, category, durationString, age, imdbRank, null, noIndex, isSerial, isSerialPart,
        hasSubtitle, detailPoster, imageUrl, image, mobileImageUrl, specialPartUrl, contentTitle, posterUrl, releaseYear, null,
        seasonSerial, session, formattedSeason, episode, formattedEpisode, specialPosterUrl, titraj, formattedViewCount, counal, gennz,
        fmre, telefTypeStr, partTitle, plainTitle, collectionSlot, contentShow, null, language, hire
    )
}

fun buildFactorsLabel(
    newName: String?,
    isSerial: Boolean?,
    isSerialPart: Boolean?,
    season: Int?,
    episode: Int?
): String {
    return buildString {
        // For a serial or a part, season and episode go in parentheses; a null season or episode
        // adds nothing. Otherwise, the film form holds only the name.
        if (isSerial == true || isSerialPart == true) {
            append(" \u0633\u0627\u06cc\u0631 \u0639\u0648\u0627\u0645\u0644 \u0633\u0631\u06cc\u0627\u0644 $newName (\u0641\u0635\u0644")
            append(season?.toString() ?: "")
            append(" .\u0642\u0633\u0645\u062a")
            append(episode?.toString() ?: "")
            append(")")
        } else {
            append("\u0633\u0627\u06cc\u0631 \u0639\u0648\u0627\u0645\u0644 \u0641\u06cc\u0644\u0645 $newName")
        }
    }
}

fun SimpleSerialPartDto?.toNextPartModel(): Product2? {
    // A null receiver gives a null Product2, so callers can pass a missing next part straight
    // through.
    this ?: return null
    val posterUrl = if (media?.mainBigPoster != null) {
        DisplayFormatter.imageUrl(media?.mainBigPoster)
    } else {
        DisplayFormatter.imageUrl(media?.mobilePoster)
    }
    val contentId = this.contentId ?: ""
    val titleSecondary = this.contentId ?: ""
    val durationDto = this.duration

    // Only the id, title, duration, contentType, poster, season and episode are filled in.
    // contentId fills both id slots, contentType goes in the category position, and a null season
    // or episode becomes 0.
    return Product2(
        null, null, contentId, titleSecondary, null, null, this.persianTitle, null, null, null,
        null, durationDto, this.contentType ?: "", null, null, null, null, null, null, null,
        null, posterUrl, null, null, null, null, null, null, null, null,
        null, this.season ?: 0, null, this.episode ?: 0, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null
    )
}

fun TiyamVoteDto.toVoteModel(): Vote {
    // Every missing vote field becomes zero, so a vote with no data gives rate 0.0 and all counts
    // 0.
    return Vote(
        rate = this.rate ?: 0.0f,
        status = this.status ?: 0,
        like = this.like ?: 0,
        dislike = this.dislike ?: 0,
        total = this.total ?: 0
    )
}
