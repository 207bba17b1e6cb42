/*
 * Works out how a product's play button should look and where playback should resume. fetch asks
 * for a ticket only when the user is logged in and the product has a nonzero ticket price. It then
 * looks up saved watch progress and classifies it into a watch type. It returns a copy of the
 * product carrying the resume content id, the ticket token and time, a button title and a
 * controller type. The companion helpers build the title text from the progress type and from
 * season and episode numbers.
 */
package com.jalvatec.kmp.product.domain.useCase

import auth.AuthSession
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.GetTicketUseCase
import com.jalvatec.kmp.productcommon.data.model.content.enum_.ContentStatus
import com.jalvatec.kmp.productcommon.domain.model.ProductContent
import com.jalvatec.kmp.room.enums.MelneNiaType
import config.MelneNiaManager.Companion.resolveSeriesWatchType
import app.evdetix.MelneNiaItem
import melnenia.GetMelneNiaByContentIdUseCase
import melnenia.GetMelneNiaByMotherContentIdUseCase
import enums.ContinueWatchPercentageType
import app.movie.model.Product2
import product.ResultFetcher

class GetPlayButtonTypeUseCaseImpl(
    private val playbackUseCase: GetTicketUseCase,
    private val ticketChecker: AuthSession,
    private val contentRepository: GetMelneNiaByContentIdUseCase,
    private val localRepository: GetMelneNiaByMotherContentIdUseCase,
) : ResultFetcher {

    override suspend fun fetch(product: Product2): Product2 {
        val ekran = product.ekranData
        // A negative price also counts as a ticket price here. A price of 0 or null skips the
        // ticket request entirely.
        val hasTicketPrice = ekran?.ticketPrice != null && ekran.ticketPrice != 0
        val shouldGetTicket = ticketChecker.isLoggedIn() && hasTicketPrice
        val ticket = if (shouldGetTicket) {
            // A failed ticket request becomes null. Title and play type then treat it the same as
            // having no ticket.
            playbackUseCase.invoke(product.contentToken).getOrNull()
        } else {
            null
        }

        val isSerial = product.isSerial == true

        val progress = if (isSerial) {
            // Serial progress is keyed by the mother content id, so any episode finds the series'
            // saved position; contentId is the fallback.
            localRepository(product.motherContentId ?: product.contentId)
        } else {
            contentRepository(product.playerContentId ?: product.contentId)
        }

        // This is null when there is no saved progress, which the label helpers read as never
        // watched.
        val watchType = progress?.resolveSeriesWatchType()
        val continuePlayId = progress?.let {
            // A completed serial episode moves on to the next episode, or replays the current one
            // when there is no next. Partial progress resumes the same content.
            if ((it.type in listOf(MelneNiaType.VOD_SERIAL, MelneNiaType.KIDS_SERIAL))
                && watchType == ContinueWatchPercentageType.COMPLETED_WATCH
            ) {
                it.nextEpisodeId ?: it.contentId
            } else {
                it.contentId
            }
        }
        // Trailers get episode-style labels, the same as serials.
        val isSeriesOrTrailers = isSerial || product.contentType == "TRAILER"
        // Without progress, continuePlayId is null, so the product's existing playerContentId is
        // kept.
        return product.copy(
            playerContentId = continuePlayId ?: product.playerContentId,
            gisheToken = ticket?.contentToken,
            // the content status is not provided here, so the status branches never match
            playButtonTitle = when {
                (product.ekranData?.ticketPrice ?: 0) > 0 && (ticket == null || !ticket.isValid) -> "خرید بلیت و پخش فیلم"
                (product.ekranData?.ticketPrice ?: 0) > 0 && ticket != null && ticket.isValid -> {
                    // A positive price with a valid ticket gets the same progress-based label as
                    // free content.
                    getPlayLabel(progress, watchType, product, isSeriesOrTrailers)
                }
                // Reached when the price is 0 or missing.
                null == ContentStatus.NOTEXISTS.toString() -> "ناموجود"
                null == ContentStatus.SOON.toString() -> "به زودی"
                null == ContentStatus.FREE.toString() -> {
                    getPlayLabel(progress, watchType, product, isSeriesOrTrailers)
                }

                else -> getPlayLabel(progress, watchType, product, isSeriesOrTrailers)
            },
            playType = when {
                // This checks only that the price is non-null, unlike the title branches, which
                // require a price above 0. For example, a price of 0 skips the ticket request, so
                // the next branch returns TICKET.
                product.ekranData?.ticketPrice != null && ticket != null && ticket.isValid -> ProductContent.ControllerType.PLAY_EKRAN
                product.ekranData?.ticketPrice != null -> ProductContent.ControllerType.TICKET
                null == ContentStatus.NOTEXISTS.toString() -> ProductContent.ControllerType.UNAVAILABLE
                null == ContentStatus.SOON.toString() -> ProductContent.ControllerType.COMING_SOON
                null == ContentStatus.FREE.toString() -> ProductContent.ControllerType.PLAY

                else -> ProductContent.ControllerType.PLAY
            },
            ticketTime = ticket?.validTime
        )
    }

    companion object {
        /**
         * Season 2 and episode 5 append "فصل 2", a space, then "قسمت 5". With only one number set,
         * no space is added. With both null, only the prefix is returned.
         */
        fun buildEpisodeLabel(prefix: String, season: Int?, episode: Int?): String = buildString {
            append(prefix)
            if (season != null) append("فصل $season")
            if (season != null && episode != null) append(" ")
            if (episode != null) append("قسمت $episode")
        }

        /**
         * A null type means no progress exists, so the generic watch text is used.
         */
        fun getWatchActionText(type: ContinueWatchPercentageType?): String = when (type) {
            null -> "تماشای فیلم"
            ContinueWatchPercentageType.COMPLETED_WATCH -> "تماشای مجدد"
            else -> "ادامه تماشا"
        }

        /**
         * With no progress, the product's own season and part are shown. Completed progress points
         * to the next episode when one exists, otherwise to replaying the current one. Any other
         * type continues the current episode.
         */
        fun buildWatchLabel(item: MelneNiaItem?, type: ContinueWatchPercentageType?, product: Product2): String = when (type) {
            null -> buildEpisodeLabel("تماشای ", product.serialSeason, product.serialPart)
            ContinueWatchPercentageType.COMPLETED_WATCH -> {
                if (item?.nextEpisode != null) {
                    buildEpisodeLabel("تماشای ", item.nextSeason, item.nextEpisode)
                } else {
                    buildEpisodeLabel("تماشای مجدد ", item?.currentSeason, item?.currentEpisode)
                }
            }

            else -> buildEpisodeLabel("ادامه تماشا:  ", item?.currentSeason, item?.currentEpisode)
        }

        /**
         * A null item falls to the else branch, and so does KIDS_SERIAL, so both depend on
         * isSeriesOrTrailers.
         */
        fun getPlayLabel(
            item: MelneNiaItem?,
            type: ContinueWatchPercentageType?,
            product: Product2,
            isSeriesOrTrailers: Boolean
        ): String {
            return when (item?.type) {
                MelneNiaType.VOD_MOVIE -> getWatchActionText(type)
                MelneNiaType.VOD_SERIAL -> buildWatchLabel(item, type, product)

                else -> {
                    if (isSeriesOrTrailers) buildWatchLabel(item, type, product) else getWatchActionText(type)
                }
            }
        }
    }

}
