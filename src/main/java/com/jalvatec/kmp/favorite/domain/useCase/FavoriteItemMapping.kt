package com.jalvatec.kmp.favorite.domain.useCase

import com.jalvatec.kmp.favorite.data.model.PusheArchiveDTO
import com.jalvatec.kmp.favorite.data.model.PusheVodDTO
import co.cytadex.general.tools.buildImageUrl
import co.cytadex.general.tools.formatDuration
import co.cytadex.general.tools.toImageUrl
import com.jalvatec.kmp.favorite.domain.model.FavoriteType
import model.FavoriteItem

/** A favourite VOD as a list row; its duration is in minutes, 135 shows as "02:15:00". */
internal fun PusheVodDTO.toFavoriteVod() = FavoriteItem(
    id = contentID,
    title = title,
    image = media?.horizontalSmallPoster?.let(::buildImageUrl),
    duration = if (duration / 60 > 0) String.format("%02d:%02d:00", duration / 60, duration % 60) else String.format("%02d:00", duration),
    subtitle = if (season > 0 && episode > 0) String.format("\u0641\u0635\u0644 %d \u0642\u0633\u0645\u062a %d", season, episode) else "",
    type = FavoriteType.VOD
)

/** A favourite archive episode as a list row, under its programme's title; its duration is in seconds, 1800 shows as "30:00". */
internal fun PusheArchiveDTO.toFavoriteArchive() = FavoriteItem(
    id = episodeId,
    title = title,
    image = "episodeImages".toImageUrl(image),
    duration = duration?.formatDuration().orEmpty(),
    subtitle = program.title,
    type = FavoriteType.ARCHIVE
)
