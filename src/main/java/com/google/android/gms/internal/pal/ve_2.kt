package com.google.android.gms.internal.pal

import app.broker.VoteBrokerParam
import app.evdetix.MelneNiaItem
import app.movie.model.Product2
import co.cytadex.player.controller.vod.PlayerProduct
import com.jalvatec.kmp.productcommon.data.model.tiyam.request.TiyamRequest
import com.jalvatec.kmp.room.enums.MelneNiaType
import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath

/** The player's mappers: a content to the product the player plays, and a played product to its continue-watching entry. */
object ve_2 {
    /** The next episode comes from the content's serial data (its mappers hold it under kidsNext); [episodes] is the screen's own list, not read here. */
    fun toPlayerProduct(product: Product2, episodes: List<*>?): PlayerProduct = PlayerProduct(
        contentId = product.contentId,
        playerContentId = product.playerContentId ?: product.contentId,
        contentToken = product.contentToken,
        gisheToken = product.gisheToken,
        durationMin = product.durationMin,
        currentReadableDuration = product.readableDuration,
        nextEpisodeReadableDuration = product.serialData?.kidsNext?.readableDuration,
        isSerial = product.isSerial,
        isSerialPart = product.isSerialPart,
        playerTitle = product.playerTitle,
        poster = product.poster,
        titration = product.titration,
        motherContentId = product.motherContentId,
        title = product.title,
        serialSeason = product.serialSeason,
        seasonExist = product.serialData?.seasonExist,
        contentType = product.contentType,
        brokerParentTitle = product.brokerParentTitle,
        readableProductType = product.readableProductType,
        serialSpecialTitle = product.serialSpecialTitle,
        nextEpisodeContentId = product.serialData?.kidsNext?.contentId,
        nextKidsEpisodeContentId = product.serialData?.kidsNext?.contentId,
        serialPart = product.serialPart,
        ageClassification = product.ageClassification,
        brokerContentTitle = product.brokerContentTitle,
        collectionIds = product.collectionIds,
        countryIds = product.countries?.mapNotNull { it.contentMetaId },
        genreIds = product.genres?.mapNotNull { it.contentMetaId },
        nextEpisodePoster = product.serialData?.kidsNext?.poster,
        currentSeason = product.serialSeason,
        currentEpisode = product.serialPart,
        nextSeason = product.serialData?.kidsNext?.serialSeason,
        nextEpisode = product.serialData?.kidsNext?.serialPart,
    )

    fun toMelneNiaItem(product: PlayerProduct, position: Long, type: MelneNiaType): MelneNiaItem = MelneNiaItem(
        motherContentId = product.motherContentId,
        contentId = product.contentId,
        title = product.title,
        // the table keeps milliseconds, as MelneNiaManager reads the position against it
        duration = product.durationMin?.let { it * 60_000L },
        position = position,
        lastTitrationStart = product.titration?.lastStart,
        currentSeason = product.currentSeason,
        currentEpisode = product.currentEpisode,
        nextSeason = product.nextSeason,
        nextEpisode = product.nextEpisode,
        nextEpisodePoster = product.nextEpisodePoster,
        nextEpisodeId = product.nextEpisodeContentId,
        currentReadableDuration = product.currentReadableDuration,
        nextEpisodeReadableDuration = product.nextEpisodeReadableDuration,
        poster = product.poster,
        type = type,
        age = product.ageClassification,
    )

    /** A like or dislike of the VOD content [contentId], with the broker's vote parameters. */
    fun voteRequest(param: VoteBrokerParam, contentId: String): TiyamRequest = TiyamRequest(
        contentId, param.xLiveSession, param.userStatus, param.activationFrequency, param.fraudDetection,
        param.client.orEmpty(), param.appVersion, param.market.orEmpty(), param.osVersion, param.device,
        param.resolution, "vod", param.timestamp, param.osType.orEmpty(),
    )

    /** Sets a request's path, as given (already encoded), on its URL builder. */
    fun setEncodedPath(builder: URLBuilder, path: String) {
        builder.encodedPath = path
    }
}
