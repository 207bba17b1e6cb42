package com.jalvatec.kmp.editorial.domain.usecase

import com.jalvatec.kmp.editorial.data.model.SpacePageDTO
import com.jalvatec.kmp.editorial.data.model.enums.PageType
import com.jalvatec.kmp.network.exception.JalvatecException

import app.editorial.component.EditorialContent
import app.text.buildSections
import app.text.collectFlow
import app.text.toSpaceSection
import app.editorial.mapper.toSpaceMenu
import app.datetime.PersianDateFormatter
import app.serializer.DataCodec
import editorial.EditorialPagingRepository
import app.config3.AppConfigDefaults
import com.jalvatec.kmp.myvideos.domain.useCase.GetKidsWatchedListUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.GetVodWatchedListUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A use case for loading a space's editorial content.
 *
 * @param coroutineContext The dispatcher the flow runs on.
 * @param preferenceReader Reads the stored kids age limit.
 */
internal class GetSpaceUseCaseImpl(
    private val remoteSource: EditorialPagingRepository,
    private val pageFlowUseCase: GetVodWatchedListUseCase,
    private val ageFilteredFlowUseCase: GetKidsWatchedListUseCase,
    private val contentMapper: PersianDateFormatter,
    private val coroutineContext: CoroutineDispatcher,
    private val preferenceReader: DataCodec,
) : PageContentLoader {

    /**
     * Loads a space's editorial content.
     *
     * The result is emitted **before** the stored age limit is read and the watched-list
     * flow is collected, as in [GetPageUseCaseImpl].
     *
     * @param space The name of the space.
     * @param pageType Selects the kids or the VOD watched list.
     * @param parentalControlEndAgeLocked Optional maximum age for the kids watched list.
     * @return A [Flow] that emits a [Result] containing the editorial content.
     */
    override fun loadPageContent(
        space: String,
        pageType: PageType,
        parentalControlEndAgeLocked: Int?
    ): Flow<Result<EditorialContent>> = flow {
        val result: Result<EditorialContent> = getEditorialResult(space)

        // Emit result immediately, before the age limit and watched list are read
        emit(result)

        // The stored limit is read even when pageType is not KIDS, where it goes unused.
        val defaultEndAge: Int = preferenceReader.countItems(AppConfigDefaults.kidsAgeLimit)
        // A locked parental-control age takes precedence over the stored limit.
        val effectiveEndAge = if (pageType == PageType.KIDS) parentalControlEndAgeLocked ?: defaultEndAge else null

        // Gets this collector together with the already-emitted result, so it can emit further
        // values after it.
        collectFlow(
            if (pageType == PageType.KIDS) {
                // Cannot throw: on KIDS effectiveEndAge is never null, because defaultEndAge is a
                // non-null Int.
                ageFilteredFlowUseCase.getKidsWatchedFlow(requireNotNull(effectiveEndAge))
            } else {
                pageFlowUseCase.invoke()
            },
            result
        )
    }.flowOn(coroutineContext)

    /**
     * Non-JalvatecException failures are wrapped with code 0, keeping their message or an empty
     * one.
     */
    private suspend fun getEditorialResult(space: String): Result<EditorialContent> =
        remoteSource.getSpace(space).fold(
            onSuccess = { response ->
                val spaceByName = response.body?.spaceByNameDTO
                if (spaceByName == null) {
                    Result.failure(Throwable("Rows or spaceByName is null"))
                } else {
                    val rows = spaceByName.rows
                    val menu = spaceByName.spaceMenus
                    when {
                        // A logic-driven space with no rows still succeeds and keeps its menu, but
                        // carries no pages or sections.
                        rows.isNullOrEmpty() && !spaceByName.logicId.isNullOrEmpty() -> {
                            val content = EditorialContent(
                                nameFa = spaceByName.namePersian,
                                nameEn = spaceByName.nameEnglish,
                                pages = null,
                                components = null,
                                spaceMenus = null,
                                allSpaceMenus = menu?.map { it.toSpaceMenu() },
                                logicId = spaceByName.logicId,
                                logicSectionTitle = spaceByName.logicSectionTitle,
                            )
                            Result.success(content)
                        }

                        // Only an empty row list fails here. Null rows without a logicId continue
                        // to the mapping branch.
                        rows != null && rows.isEmpty() -> Result.failure(Throwable("Rows or spaceByName is null"))

                        else -> {
                            // Null rows become an empty section list, so toSpaceSection always
                            // gets a list.
                            val sections = rows?.let {
                                buildSections(it, contentMapper)
                            } ?: emptyList()
                            val realPages = spaceByName.pages
                            // Null or empty pages map to an empty list, and no extra page is added
                            // then.
                            val pages = if (!realPages.isNullOrEmpty()) {
                                // This only matches the exact space name "kids". The extra page is
                                // added first, so it leads the real pages.
                                if (space == "kids") {
                                    // The kids space gets an extra "all ages" page in front
                                    val list = mutableListOf<SpacePageDTO>()
                                    // The synthetic page uses "All_AGES" for its first two fields
                                    // and leaves the last three null.
                                    list.add(
                                        SpacePageDTO(
                                            "All_AGES",
                                            "All_AGES",
                                            "\u0647\u0645\u0647 \u06cc \u0633\u0646\u06cc\u0646",
                                            null,
                                            null,
                                            null
                                        )
                                    )
                                    list.addAll(realPages)

                                    list
                                } else {
                                    realPages
                                }
                            } else {
                                emptyList()
                            }
                            // Only pages is replaced on the copy; all other fields of spaceByName
                            // pass through unchanged.
                            val mappedContent = toSpaceSection(
                                spaceByName.copy(pages = pages),
                                menu,
                                sections
                            )
                            Result.success(mappedContent)
                        }
                    }
                }
            },
            onFailure = { throwable ->
                Result.failure(
                    if (throwable is JalvatecException)
                        throwable
                    else
                        JalvatecException(throwable.message.orEmpty(), 0)
                )
            }
        )
}
