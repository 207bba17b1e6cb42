package app.serial

import app.format.DisplayFormatter
import app.kids.season.ValbeNixItem
import app.kids.season.ValbeNixItemEpisode
import app.kids.season.ValbeNixItemTitle
import app.kids.season.ValbeNixSeason
import app.query.QueryBuilder
import app.query.StringEncoder
import com.jalvatec.kmp.productkids.domain.model.serial.SerialPartDto

fun ValbeNixSeason.addLinksOrPlaceholder(
    list: ArrayList<ValbeNixItem>,
) {
    val items = seasonItems
    // A season with no items still adds a title row, so it stays visible. A null title shows as
    // empty.
    if (items.isEmpty()) {
        val title = this.title ?: ""
        list.add(ValbeNixItemTitle(title = title))
    } else {
        list.addAll(items)
    }
}

/**
 * The value is always encoded before it is stored, null included.
 */
fun QueryBuilder.putEncodedString(
    key: String,
    value: String?,
) {
    put(key, StringEncoder.encode(value))
}

fun SerialPartDto.toSerialPartModel(
    defaultSeasonNumber: Int,
): ValbeNixItemEpisode {
    // persianTitle "A" with specialTitle "B" gives "A . B". A blank specialTitle gives just "A".
    val episodeTitle =
        if (!this.specialTitle.isNullOrBlank()) {
            "${this.persianTitle ?: ""} . ${this.specialTitle}"
        } else {
            this.persianTitle ?: ""
        }

    // A missing number displays as 1, but episodeNumber is passed through unchanged and may be
    // null.
    val season = this.seasonNumber ?: 1
    val episode = this.episodeNumber ?: 1

    return ValbeNixItemEpisode(
        description = episodeTitle,
        dateTime = "فصل $season . قسمت  $episode",
        posterUrl = DisplayFormatter.format(
            this.media?.specialImagePart ?: this.media?.horizontalSmallPoster,
        ),
        isSerialPart = true,
        subtitle = this.contentId ?: "",
        episodeNumber = this.episodeNumber,
        playTime = defaultSeasonNumber,
    )
}
