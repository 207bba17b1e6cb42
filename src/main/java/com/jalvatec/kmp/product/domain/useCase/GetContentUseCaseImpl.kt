/*
 * Loads one content item by slug from the repository and assembles a Product2 for the content
 * page. fetch first turns a repository failure, or a response with no first content entry, into a
 * failed Result carrying a JalvatecException. It then builds an ordered list of MovieDetailsInfo
 * rows with the two private list extensions, converts the DTO with toContentModel, and gathers
 * actors and crew into separate Cast lists and joined name strings. These go into a single Details
 * entry. Two further copy steps then add the header description and the player title.
 */
package com.jalvatec.kmp.product.domain.useCase

import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.productcommon.data.model.content.CastDto
import com.jalvatec.kmp.productcommon.data.model.content.ContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.content.enum_.ContentType
import net.jalvatec.data.sharemodel.product.Type
import mapper.buildFactorsLabel
import mapper.joinCastNames
import mapper.joinContentTitles
import mapper.joinWithDots as joinItems
import mapper.toContentModel
import app.movie.model.Cast
import app.movie.model.Details
import app.movie.model.MovieDetailsInfo
import app.movie.model.Product2
import repository.ProductRepository
import product.ListFetcher
import formatting.formatPoster

/**
 * Builds the content page for one slug, and turns every failure into a JalvatecException.
 */
class GetContentUseCaseImpl(private val repository: ProductRepository) : ListFetcher {

    /**
     * Adds a title/body row of joined cast names, and skips null or empty lists so that no heading
     * appears without names.
     */
    private fun MutableList<MovieDetailsInfo>.addCastSection(title: String, list: List<CastDto>?) {
        if (!list.isNullOrEmpty()) {
            add(MovieDetailsInfo(title, list.joinCastNames(), Type.TITLE_BODY))
        }
    }

    /**
     * Works like addCastSection, but for metadata entries such as genres, which are joined by
     * their titles.
     */
    private fun MutableList<MovieDetailsInfo>.addMetaSection(title: String, list: List<ContentMetaDto>?) {
        if (!list.isNullOrEmpty()) {
            add(MovieDetailsInfo(title, list.joinContentTitles(), Type.TITLE_BODY))
        }
    }

    override suspend fun fetch(slug: String): Result<Product2> {
        val response = repository.getContent(slug)
        // A failed repository Result returns early: a JalvatecException passes through unchanged,
        // and any other Throwable is wrapped with its message, or an empty string when it has
        // none, and code 0.
        val error = response.exceptionOrNull()
        if (error != null) {
            return if (error is JalvatecException) Result.failure(error)
            else Result.failure(JalvatecException(error.message ?: "", 0))
        }
        // Only the first content entry is used; a null body, a null content list or an empty list
        // each end in a failed Result with a fixed message and code 0.
        val dto = response.getOrNull()!!
            .body
            ?.content
            ?.firstOrNull()
            ?: return Result.failure(JalvatecException("محتوای مورد نظر یافت نشد", 0))

        // Rows are added in display order: story, then the genre, country and language sections,
        // release year, the optional factors heading, and one row per filled staff role.
        val detailsList = mutableListOf<MovieDetailsInfo>()
        // The story row is skipped when it is null or empty, so the list may start with a metadata
        // section.
        dto.story?.takeIf { it.isNotEmpty() }?.let {
            detailsList.add(MovieDetailsInfo("", it, Type.BODY_NORMAL))
        }
        detailsList.addMetaSection("دسته بندی:", dto.genres)
        detailsList.addMetaSection("تولید کشور:", dto.countries)
        detailsList.addMetaSection("صدا:", dto.languages)
        // The year row is always added; a null jalaliRelease falls back to a fixed label.
        detailsList.add(MovieDetailsInfo("سال ساخت:", dto.jalaliRelease?.toString() ?: "نامشخص", Type.TITLE_BODY))
        val staffList = listOf(dto.director, dto.writer, dto.composer, dto.cameraman, dto.producer, dto.editor)
        // The factors heading is only shown when at least one staff role is filled
        if (staffList.any { it != null && it.isNotEmpty() }) {
            val isSerial = dto.contentType == ContentType.SERIAL
            val isSerialPart = dto.contentType == ContentType.SERIALPARTS
            // Season and episode feed only the factors label: a MOVIE gives 0 and 0; a SERIAL
            // reads the first element of firstEpisode, so a null list or a null field gives 1;
            // SERIALPARTS reads the DTO's own season and episode, which also default to 1; any
            // other type gets 1.
            val season = when (dto.contentType) {
                ContentType.MOVIE -> 0
                ContentType.SERIAL -> dto.firstEpisode?.firstOrNull()?.season ?: 1
                ContentType.SERIALPARTS -> dto.season ?: 1
                else -> 1
            }
            val episode = when (dto.contentType) {
                ContentType.MOVIE -> 0
                ContentType.SERIAL -> dto.firstEpisode?.firstOrNull()?.episode ?: 1
                ContentType.SERIALPARTS -> dto.episode ?: 1
                else -> 1
            }
            val factors = buildFactorsLabel(dto.persianTitle, isSerial, isSerialPart, season, episode)
            detailsList.add(MovieDetailsInfo("", factors, Type.BODY_HEAVY))
        }
        detailsList.addCastSection("کارگردان:", dto.director)
        detailsList.addCastSection("نویسنده:", dto.writer)
        detailsList.addCastSection("آهنگساز:", dto.composer)
        detailsList.addCastSection("مدیرفیلمبرداری:", dto.cameraman)
        detailsList.addCastSection("تهیه کننده:", dto.producer)
        detailsList.addCastSection("تدوینگر:", dto.editor)
        // Takes a read-only snapshot of the builder list before it goes into Details.
        val details = detailsList.toList()
        val product2 = dto.toContentModel()
        val isSerial = product2.isSerial
        val isSerialPart = product2.isSerialPart
        val serialPart = product2.serialPart
        val serialSeason = product2.serialSeason
        val persianTitle = product2.title
        val productionYear = product2.productionYear
        val body = product2.body
        val product2Cast = mutableListOf<Cast>()
        // Actor entries with no person are dropped; a missing id, image, name or role becomes an
        // empty string, and images pass through formatPoster.
        product2Cast.addAll(dto.actors?.mapNotNull {
            it.person?.let { it1 ->
                Cast(
                    it1.contentMetaId ?: "",
                    it1.image?.formatPoster() ?: "",
                    it1.title ?: "",
                    it.role?.title ?: ""
                )
            }
        } ?: emptyList<Cast>())
        // Crew members collected from every staff role, kept apart from the actors
        val staffCast = mutableListOf<Cast>()
        // Crew order here differs from the rows above, because producer comes second: the factors
        // list runs director, producer, writer, composer, cameraman, editor.
        listOf(
            dto.director,
            dto.producer,
            dto.writer,
            dto.composer,
            dto.cameraman,
            dto.editor
        ).forEach { staffBlock ->
            staffCast.addAll(staffBlock?.mapNotNull {
                it.person?.let { it1 ->
                    Cast(
                        it1.contentMetaId ?: "",
                        it1.image?.formatPoster() ?: "",
                        it1.title ?: "",
                        it.role?.title ?: ""
                    )
                }
            } ?: emptyList<Cast>())
        }
        // The genre, country and crew strings stay null when their source list is null.
        val countries = dto.countries?.joinContentTitles()
        val genres = dto.genres?.joinContentTitles()
        val soundTrack = dto.languages.joinContentTitles()
        val directors = dto.director?.joinCastNames()
        val writers = dto.writer?.joinCastNames()
        val composers = dto.composer?.joinCastNames()
        val cameramen = dto.cameraman?.joinCastNames()
        val producers = dto.producer?.joinCastNames()
        // Serial and serial-part items get a heading with the title, serialSeason and serialPart
        // placed between fixed labels; for example, season 2 part 5 appends 2 and then 5. Anything
        // else, including null flags, gets the film heading with the title.
        val seriesActors = buildString {
            when {
                isSerial == true || isSerialPart == true -> {
                    append("بازیگران سریال ")
                    append(persianTitle)
                    append(" ( فصل ")
                    append(serialSeason)
                    append(" . قسمت ")
                    append(serialPart)
                    append(" )")
                }

                else -> {
                    append(" بازیگران فیلم ")
                    append(persianTitle)
                }
            }
        }
        // Unlike the earlier factors row, this label uses the mapped model's flags, season and
        // part rather than the values derived from the DTO.
        val factors = buildFactorsLabel(persianTitle, isSerial, isSerialPart, serialSeason, serialPart)
        val product2WithDetails = product2.copy(
            details = listOf(
                Details(
                    cast = product2Cast,
                    factors = staffCast,
                    movieDetailsInfo = details,
                    body = body,
                    genre = genres,
                    country = countries,
                    sound = soundTrack,
                    year = productionYear,
                    director = directors,
                    writer = writers,
                    composer = composers,
                    cameraman = cameramen,
                    producer = producers,
                    castTitle = seriesActors,
                    factorTitle = factors
                )
            )
        )
        val duration = product2WithDetails.readableDuration
        val subtitle = product2WithDetails.readableProductType
        // Serials join type, season, episode and duration; other content joins only type and
        // duration, and null parts are passed as empty strings.
        val headerDescription = if (product2WithDetails.isSerial == true || product2WithDetails.isSerialPart == true) {
            joinItems(
                false,
                subtitle ?: "",
                product2WithDetails.readableSeason ?: "",
                product2WithDetails.readableEpisode ?: "",
                duration ?: ""
            )
        } else {
            joinItems(false, subtitle ?: "", duration ?: "")
        }
        val product2WithHeader = product2WithDetails.copy(headerDescription = headerDescription)
        // Joins the production year, the dubbed label and a space, passing true as the first
        // argument where the header passes false.
        val playerTitle = joinItems(
            true,
            product2WithHeader.productionYear ?: "",
            product2WithHeader.dubbed ?: "",
            " "
        )
        // The success value carries the model after three copies: details, then header
        // description, then player title.
        return Result.success(product2WithHeader.copy(playerTitle = playerTitle))
    }
}
