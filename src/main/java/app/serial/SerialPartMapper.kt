/*
 * Builds items for a season list. A season contributes its own items, or a single title row when
 * it has none. A serial part DTO becomes an episode item with a composed title, a season and
 * episode subtitle, and a chosen poster image.
 */
package app.serial

import formatting.DisplayFormatter
import app.kids.season.ValbeNixItem
import app.kids.season.ValbeNixItemEpisode
import app.kids.season.ValbeNixItemTitle
import app.kids.season.ValbeNixSeason
import com.jalvatec.kmp.productkids.domain.model.serial.SerialPartDto

fun ValbeNixSeason.addLinksOrPlaceholder(
    list: MutableList<ValbeNixItem>,
) {
    val items = seasonItems
    if (items.isEmpty()) {
        // A season with no items and no title still adds a title row, with empty text.
        val title = this.title ?: ""
        list.add(ValbeNixItemTitle(title = title))
    } else {
        list.addAll(items)
    }
}

fun SerialPartDto.toSerialPartModel(
    defaultSeasonNumber: Int,
): ValbeNixItemEpisode {
    // With specialTitle "Finale" and a null persianTitle, the title becomes " . Finale".
    val episodeTitle =
        if (!this.specialTitle.isNullOrBlank()) {
            "${this.persianTitle ?: ""} . ${this.specialTitle}"
        } else {
            this.persianTitle ?: ""
        }

    // A missing season or episode number shows as 1 in the subtitle, while episodeNumber itself is
    // passed on as null.
    val season = this.seasonNumber ?: 1
    val episode = this.episodeNumber ?: 1

    // The image prefers specialImagePart and falls back to horizontalSmallPoster, and a null URL
    // becomes an empty string. seasonPosition and episodeIndex both take defaultSeasonNumber, and
    // every item starts with isPlaying false.
    return ValbeNixItemEpisode(
        title = episodeTitle,
        subtitle = "فصل $season . قسمت  $episode",
        image = DisplayFormatter.imageUrl(
            this.media?.specialImagePart ?: this.media?.horizontalSmallPoster,
        ).orEmpty(),
        isSerial = true,
        contentId = this.contentId ?: "",
        episodeNumber = this.episodeNumber,
        seasonPosition = defaultSeasonNumber,
        isPlaying = false,
        episodeIndex = defaultSeasonNumber,
    )
}
