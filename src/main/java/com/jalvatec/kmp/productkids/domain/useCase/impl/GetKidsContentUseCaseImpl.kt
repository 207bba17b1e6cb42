/*
 * Turns one content lookup into an ordered list of display models. The single invoke method
 * removes slashes from the given key, asks the PagedContentLoader for the item, and folds the
 * Result. On success it reads the first content record and appends a related-items entry, one
 * season entry per season, an optional all-sections block built from the first collection, and
 * finally one ValbeNixMainInfo carrying ids, artwork, serial data and facts. Most fields are
 * chosen per ContentType: SERIAL reads from its first episode, and SERIALPARTS reads from itself
 * and its parent serial. The file-level formatSeasonEpisode helper builds the season and episode
 * button text.
 */
package com.jalvatec.kmp.productkids.domain.useCase.impl

import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.productcommon.data.model.content.TitrajeDto
import com.jalvatec.kmp.productcommon.data.model.content.enum_.ContentType
import app.content.paging.PagedContentLoader
import app.kids.season.ValbeNixAllSections
import app.kids.season.ValbeNixItem
import app.kids.season.ValbeNixItemEpisode
import app.kids.season.ValbeNixItemTitle
import app.kids.season.ValbeNixMainInfo
import app.kids.season.ValbeNixMapper
import app.kids.season.ValbeNixRelated
import app.kids.season.ValbeNixSeason
import app.movie.model.Product2
import app.movie.model.SerialData
import app.movie.model.Titration
import kidsusecase.GetKidsContentUseCase
import formatting.DisplayFormatter

/**
 * Implementation of [GetKidsContentUseCase] for Kids product.
 */
class GetKidsContentUseCaseImpl(
    private val service: PagedContentLoader
) : GetKidsContentUseCase {

    /**
     * On success the list order is fixed: ValbeNixRelated first, then any ValbeNixSeason entries,
     * then ValbeNixAllSections when built, and ValbeNixMainInfo last. The element type is Any, so
     * consumers must check each element's type.
     */
    override suspend fun invoke(params: String): Result<List<Any>> {
        // Every slash is removed from the key before the fetch, so "abc/123/" is requested as
        // "abc123".
        val result = service.fetchItem(params.replace("/", ""))
        // Both branches return a Result. Only JalvatecException reaches callers; any other error
        // is wrapped with code 0 and its message, or an empty message if it has none.
        return result.fold(
            onSuccess = { baseResponse ->
                val dto = baseResponse.body?.content?.firstOrNull()
                if (dto != null && !dto.contentId.isNullOrEmpty()) {
                    val list = mutableListOf<Any>()

                    // Suggested movies section
                    list.add(
                        ValbeNixRelated(
                            title = "فیلم\u200cهای پیشنهادی",
                            relatedItems = mutableListOf(),
                            endOfPagination = false
                        )
                    )

                    // Seasons, taken from the content or else from its parent serial
                    val seasons = dto.seasons?.takeIf { it.isNotEmpty() } ?: dto.serial?.seasons
                    // When dto.seasons is null or empty, the parent serial's seasons are used
                    // instead. For example, seasons [] with serial seasons [1, 2] adds two entries
                    // with seasonIndex 0 and 1, each starting with an empty item list.
                    seasons?.toList()?.forEachIndexed { index, season ->
                        list.add(
                            ValbeNixSeason(
                                title = "فصل  $season",
                                seasonNumber = season,
                                isEndOfPagination = false,
                                seasonIndex = index,
                                seasonItems = mutableListOf()
                            )
                        )
                    }

                    // All sections
                    if (dto.contentType == ContentType.SERIAL || !dto.collections.isNullOrEmpty()) {
                        // Only the first collection is read. A SERIAL with no collections still
                        // gets a block, with no items and titled with its own Persian title.
                        val firstCollection = dto.collections?.firstOrNull()
                        val items = arrayListOf<ValbeNixItem>()
                        // The collection title, when present, becomes the first item, which shifts
                        // the positions of the episodes after it.
                        firstCollection?.title?.let { items.add(ValbeNixItemTitle(title = it)) }
                        firstCollection?.contents?.forEach { episode ->
                            val image = DisplayFormatter.imageUrl(episode.media?.horizontalSmallPoster).orEmpty()
                            val typeLabel = if (episode.contentType == "SERIAL") "سریال" else "فیلم"
                            // Only a MOVIE entry whose contentId matches the loaded content is
                            // marked as playing; SERIAL entries never are.
                            val isSeen = episode.contentType == "MOVIE" && dto.contentId == episode.contentId
                            // seasonPosition is the item count before this add, so it equals the
                            // entry's index in items. With a title item present the first episode
                            // gets 1; without one it gets 0.
                            items.add(
                                ValbeNixItemEpisode(
                                    contentId = episode.contentId ?: "",
                                    title = episode.persianTitle ?: "",
                                    image = image,
                                    isSerial = episode.contentType == "SERIAL",
                                    subtitle = typeLabel,
                                    isPlaying = isSeen,
                                    seasonPosition = items.size,
                                    episodeIndex = null
                                )
                            )
                        }
                        // The block title prefers the collection title, then the content's Persian
                        // title, then an empty string.
                        list.add(
                            ValbeNixAllSections(
                                title = firstCollection?.title ?: dto.persianTitle ?: "",
                                items = items
                            )
                        )
                    }

                    // Derive content-specific fields
                    val contentId: String?
                    val contentToken: String?
                    val nid: String?
                    val selectSeason: Int?
                    val titraje: TitrajeDto?

                    when (dto.contentType) {
                        // A SERIAL plays its first episode: the id, token, season and titration
                        // come from firstEpisode, while nid is the serial's own contentId. Missing
                        // ids become empty strings and a missing season becomes 1.
                        ContentType.SERIAL -> {
                            val firstEp = dto.firstEpisode?.firstOrNull()
                            contentId = firstEp?.contentId ?: ""
                            contentToken = firstEp?.contentToken ?: ""
                            nid = dto.contentId ?: ""
                            selectSeason = firstEp?.season ?: 1
                            titraje = firstEp?.titraje
                        }
                        // A single episode plays itself and points nid at its parent serial; nid
                        // stays null when no serial is present.
                        ContentType.SERIALPARTS -> {
                            contentId = dto.contentId ?: ""
                            contentToken = dto.contentToken ?: ""
                            nid = dto.serial?.contentId
                            selectSeason = dto.season ?: 1
                            titraje = dto.titraje
                        }
                        // A movie is its own mother content, so nid repeats contentId, though
                        // without the empty-string default; no season is selected.
                        ContentType.MOVIE -> {
                            contentId = dto.contentId ?: ""
                            contentToken = dto.contentToken ?: ""
                            nid = dto.contentId
                            selectSeason = null
                            titraje = dto.titraje
                        }
                        else -> {
                            // Any other or null content type leaves every id, token, season and
                            // titration null.
                            contentId = null
                            contentToken = null
                            nid = null
                            selectSeason = null
                            titraje = null
                        }
                    }

                    val image = DisplayFormatter.imageUrl(dto.media?.horizontalSmallPoster)
                    val cover = DisplayFormatter.imageUrl(dto.media?.mainSmallPoster)
                    // isLock is true only for single episodes and is passed on as isSerialPart.
                    val isLock = dto.contentType == ContentType.SERIALPARTS
                    val isSerial = dto.contentType == ContentType.SERIAL
                    val title = dto.persianTitle ?: ""
                    val brief = dto.story
                    // Button text exists only for serial types. For example, a SERIALPARTS record
                    // with season null and episode 3 yields the helper's text for season 1,
                    // episode 3.
                    val btnDetails = when (dto.contentType) {
                        ContentType.SERIAL -> {
                            val ep = dto.firstEpisode?.firstOrNull()
                            formatSeasonEpisode(ep?.season, ep?.episode)
                        }
                        ContentType.SERIALPARTS -> formatSeasonEpisode(dto.season, dto.episode)
                        else -> ""
                    }
                    // For serial types the player header puts the title together with season and
                    // episode, each defaulting to 1. Other types show just the title.
                    val headerDetail = when (dto.contentType) {
                        ContentType.SERIAL -> {
                            val ep = dto.firstEpisode?.firstOrNull()
                            "(${dto.persianTitle} فصل  ${ep?.season ?: 1}.قسمت  ${ep?.episode ?: 1})"
                        }
                        ContentType.SERIALPARTS -> "(${dto.persianTitle} فصل  ${dto.season ?: 1}.قسمت ${dto.episode ?: 1})"
                        else -> dto.persianTitle ?: ""
                    }
                    val productNid = dto.nid
                    // Unlike the season entries above, SERIAL reads only dto.seasons here with no
                    // fallback. SERIALPARTS reads only the parent serial's seasons.
                    val lastSeason: List<Int>? = when (dto.contentType) {
                        ContentType.SERIAL -> dto.seasons?.toList()
                        ContentType.SERIALPARTS -> dto.serial?.seasons?.toList()
                        else -> null
                    }
                    // This non-null season uses 0 for non-serial types, whereas selectSeason above
                    // is null for them.
                    val selectedSeason: Int = when (dto.contentType) {
                        ContentType.SERIAL -> dto.firstEpisode?.firstOrNull()?.season ?: 1
                        ContentType.SERIALPARTS -> dto.season ?: 1
                        else -> 0
                    }
                    // Mapped from firstEpisode's next for a SERIAL and from the record's own next
                    // for SERIALPARTS; other types get no next item.
                    val seasonWatchInfo: Product2? = when (dto.contentType) {
                        ContentType.SERIAL -> ValbeNixMapper.fromSerialPartDto(dto.firstEpisode?.firstOrNull()?.next)
                        ContentType.SERIALPARTS -> ValbeNixMapper.fromSerialPartDto(dto.next)
                        else -> null
                    }
                    // Defaults to 1 for serial types and is 0 otherwise, matching selectedSeason.
                    val episode = when (dto.contentType) {
                        ContentType.SERIAL -> dto.firstEpisode?.firstOrNull()?.episode ?: 1
                        ContentType.SERIALPARTS -> dto.episode ?: 1
                        else -> 0
                    }
                    // The next episode's data is the serial's kids next.
                    val serialData = SerialData(
                        motherAlias = dto.alias,
                        serialSpecialTitle = dto.persianTitle,
                        isLastPartOfSerial = dto.isLastPartOfSerial,
                        seasonExist = lastSeason,
                        serialSeason = selectedSeason,
                        serialPart = episode,
                        kidsNext = seasonWatchInfo,
                        next = null
                    )
                    val ageGroup = dto.ageLimit
                    val country = dto.countries
                    val genres = dto.genres
                    val format = dto.format
                    // The enum name, or an empty string when the type is null, fills both
                    // contentTypeName and contentType.
                    val contentType = dto.contentType?.name ?: ""
                    // A SERIAL shows its first episode's duration rather than its own; a missing
                    // value becomes 0.
                    val duration = if (dto.contentType == ContentType.SERIAL) {
                        dto.firstEpisode?.firstOrNull()?.duration ?: 0
                    } else {
                        dto.duration ?: 0
                    }
                    val title2 = when (dto.contentType) {
                        ContentType.SERIAL -> "فصل  ${dto.firstEpisode?.firstOrNull()?.season ?: 1} قسمت  ${dto.firstEpisode?.firstOrNull()?.episode ?: 1}"
                        ContentType.SERIALPARTS -> "فصل  ${dto.season ?: 1} قسمت  ${dto.episode ?: 1}"
                        else -> dto.persianTitle ?: ""
                    }
                    // Gathers each collection's contentMetaId, skipping nulls; no collections
                    // gives an empty list.
                    val metaId = dto.collections?.mapNotNull { it.contentMetaId } ?: emptyList()
                    val fact2 = dto.jalaliRelease
                    // The view count is widened to Double before formatting, and a null count is
                    // passed through as null.
                    val fact1 = DisplayFormatter.formatCount(dto.viewCount?.toDouble(), null)
                    val fact3 = "${dto.imdbRank}"
                    val fact4 = dto.owners?.firstOrNull()?.title

                    // titration is built only when a titraje exists, with each missing time set to
                    // 0. previous and voteRate are always null here.
                    list.add(
                        ValbeNixMainInfo(
                            title = title,
                            story = brief,
                            playerTitle = headerDetail,
                            image = image,
                            tabImage = cover,
                            isSerial = isSerial,
                            isSerialPart = isLock,
                            contentId = contentId,
                            motherContentId = nid,
                            playerContentId = contentId,
                            contentToken = contentToken,
                            nid = productNid,
                            serialSeason = selectSeason,
                            serialData = serialData,
                            previous = null,
                            ageClassification = ageGroup,
                            countries = country,
                            genres = genres,
                            format = format,
                            titration = titraje?.let { Titration(it.firstTitrajeStart ?: 0, it.firstTitrajeEnd ?: 0, it.lastTitrajeStart ?: 0) },
                            contentTypeName = contentType,
                            contentType = contentType,
                            duration = duration,
                            episode = episode,
                            subtitle = title2,
                            brokerContentTitle = btnDetails,
                            collectionIds = metaId,
                            jalaliRelease = fact2,
                            viewCount = fact1,
                            imdbRank = fact3,
                            owner = fact4,
                            voteRate = null
                        )
                    )
                    Result.success(list)
                } else {
                    // Reached when the body, its content list or the first record's contentId is
                    // missing or empty. A fixed message is returned with code 0.
                    Result.failure(JalvatecException("محتوای مورد نظر یافت نشد.", 0))
                }
            },
            onFailure = { ex ->
                if (ex is JalvatecException) Result.failure(ex) else Result.failure(JalvatecException(ex.message ?: "", 0))
            }
        )
    }
}

/**
 * A missing season or episode defaults to 1, so (null, 4) formats as season 1, episode 4.
 */
private fun formatSeasonEpisode(season: Int?, episode: Int?): String {
    return "فصل ${season ?: 1} . قسمت ${episode ?: 1}"
}
