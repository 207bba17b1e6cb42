package com.jalvatec.kmp.editorial.domain.usecase

import com.jalvatec.kmp.editorial.data.model.enums.PageType
import com.jalvatec.kmp.network.exception.JalvatecException

import app.editorial.component.EditorialContent
import app.editorial.component.SpacePage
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
 * A use case for fetching a specific editorial page with dynamic watched-playback enrichment.
 *
 * @param remoteSource Fetches editorial page data from the remote server.
 * @param pageFlowUseCase Provides VOD watched-playback progress.
 * @param ageFilteredFlowUseCase Provides kids watched-playback progress.
 * @param contentMapper Passed to the row mapper when building the page sections.
 * @param coroutineContext The dispatcher the flow runs on.
 * @param preferenceReader Reads the stored kids age limit.
 */
internal class GetPageUseCaseImpl(
    private val remoteSource: EditorialPagingRepository,
    private val pageFlowUseCase: GetVodWatchedListUseCase,
    private val ageFilteredFlowUseCase: GetKidsWatchedListUseCase,
    private val contentMapper: PersianDateFormatter,
    private val coroutineContext: CoroutineDispatcher,
    private val preferenceReader: DataCodec,
) : PageContentUseCase {

    /**
     * Executes the page content fetch and returns the result wrapped in [Result].
     *
     * The result is emitted **before** the stored age limit is read and the watched-list
     * flow is collected.
     */
    override fun loadPageContent(
        page: String,
        pageType: PageType?,
        parentalControlEndAgeLocked: Int?
    ): Flow<Result<EditorialContent>> =
        flow {
            // Fetch failures come back as a failed Result rather than an exception, so the flow
            // always emits once and then still goes on to the watched-list step.
            val result = getEditorialResult(page, pageType)
            // Emit result immediately, before the age limit and watched list are read
            emit(result)
            // The stored limit is read for every page type, but only KIDS pages use it.
            val defaultEndAge: Int = preferenceReader.countItems(AppConfigDefaults.kidsAgeLimit)
            // A locked parental-control age overrides the stored limit. Non-KIDS pages get null
            // here.
            val effectiveEndAge = if (pageType == PageType.KIDS) parentalControlEndAgeLocked ?: defaultEndAge else null
            // Receives this collector and the already-emitted result, so it can emit further
            // values into the same flow.
            collectFlow(
                if (pageType == PageType.KIDS) {
                    // Cannot throw: on KIDS pages effectiveEndAge is either the locked age or the
                    // non-null stored limit.
                    ageFilteredFlowUseCase.getKidsWatchedFlow(requireNotNull(effectiveEndAge))
                } else {
                    pageFlowUseCase.invoke()
                },
                result
            )
        }.flowOn(coroutineContext)

    private suspend fun getEditorialResult(
        page: String,
        pageType: PageType?
    ): Result<EditorialContent> {
        // A null pageType is treated like any non-KIDS page.
        val ageRated = pageType == PageType.KIDS
        // Every slash is stripped, e.g. "/movies/" becomes "movies". Failures other than
        // JalvatecException are wrapped with code 0 and an empty message when the cause has
        // none.
        return remoteSource.getPage(page.replace("/", ""), ageRated)
            .fold(
                onSuccess = { response ->
                    val pageDto = response.body?.getPageByName
                    val rows = pageDto?.rows
                    if (rows.isNullOrEmpty() && !pageDto?.logicId.isNullOrEmpty() && pageDto != null) {
                        // A page with no rows but a logicId is valid content. It is returned
                        // without pages or sections.
                        val content = EditorialContent(
                            nameFa = pageDto.namePersian,
                            nameEn = pageDto.nameEnglish,
                            pages = null,
                            components = null,
                            spaceMenus = null,
                            allSpaceMenus = null,
                            logicId = pageDto.logicId,
                            logicSectionTitle = pageDto.logicSectionTitle
                        )
                        Result.success(content)
                    } else if (rows != null && rows.isEmpty()) {
                        Result.failure(Throwable("Rows is null"))
                    } else {
                        // Null rows leave sections null here; the space loader uses an empty list
                        // instead.
                        val sections = rows?.let {
                            buildSections(it, contentMapper)
                        }

                        // A missing page object fails even though the branch is reached with rows.
                        if (pageDto != null) {
                            val content = EditorialContent(
                                nameFa = pageDto.namePersian,
                                nameEn = pageDto.nameEnglish,
                                pages = listOf(
                                    SpacePage(
                                        pageId = pageDto.pageId,
                                        nameEnglish = pageDto.nameEnglish,
                                        namePersian = pageDto.namePersian
                                    )
                                ),
                                components = sections,
                                spaceMenus = null,
                                allSpaceMenus = null,
                                logicId = pageDto.logicId,
                                logicSectionTitle = pageDto.logicSectionTitle
                            )

                            Result.success(content)
                        } else {
                            Result.failure(Throwable("Rows is null"))
                        }
                    }
                },
                onFailure = { throwable ->
                    Result.failure(
                        if (throwable is JalvatecException) throwable
                        else JalvatecException(throwable.message.orEmpty(), 0)
                    )
                }
            )
    }
}
