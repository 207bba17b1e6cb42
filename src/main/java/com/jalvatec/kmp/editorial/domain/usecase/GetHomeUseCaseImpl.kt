/*
 * Builds the home page content as a flow that runs on the injected dispatcher. It loads the home
 * space once, emits it as a Result, then passes the watched-list flow and that same result to
 * collectFlow. The space becomes one of three outcomes: logic-only content, a failure, or sections
 * built from its rows.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import app.datetime.PersianDateFormatter
import app.editorial.component.EditorialContent
import app.editorial.mapper.toSpaceMenu
import com.jalvatec.kmp.myvideos.domain.useCase.GetVodWatchedListUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import editorial.EditorialPagingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.text.buildSections
import app.text.collectFlow
import app.text.toSpaceSection

internal class GetHomeUseCaseImpl(
    private val editorialRepository: EditorialPagingRepository,
    private val watchedListUseCase: GetVodWatchedListUseCase,
    private val dateFormatter: PersianDateFormatter,
    private val dispatcher: CoroutineDispatcher,
) : GetLogicListUseCase {

    override fun invoke(): Flow<Result<EditorialContent>> = flow {
        val result = getEditorialResult()
        emit(result)
        // Called only after the first emit, so collectors receive the editorial result before the
        // watched-list flow is handled.
        collectFlow(watchedListUseCase(), result)
    }.flowOn(dispatcher)

    private suspend fun getEditorialResult(): Result<EditorialContent> {
        val response = editorialRepository.getPageHome()
        val exception = response.exceptionOrNull()
        if (exception != null) {
            // Errors that are not a JalvatecException are wrapped with status 0.
            return Result.failure(
                exception as? JalvatecException ?: JalvatecException(exception.message.orEmpty(), 0)
            )
        }
        val spaceByNameDto = response.getOrNull()!!.body?.spaceByNameDTO
        val rows = spaceByNameDto?.rows
        val spaceMenus = spaceByNameDto?.spaceMenus.orEmpty()
        // Example: empty rows, a present DTO and logicId "a" give logic-only content; null rows
        // with a null logicId fail; any non-empty rows take the last branch.
        return if (rows.isNullOrEmpty()
            && spaceByNameDto != null
            && !spaceByNameDto.logicId.isNullOrEmpty()
        ) {
            // A space without rows but with a logic id is shown as a logic section
            Result.success(
                EditorialContent(
                    spaceByNameDto.namePersian,
                    spaceByNameDto.nameEnglish,
                    null,
                    null,
                    null,
                    spaceMenus.map { it.toSpaceMenu() },
                    spaceByNameDto.logicId,
                    spaceByNameDto.logicSectionTitle,
                ))
        } else if (rows.isNullOrEmpty() || spaceByNameDto == null) {
            // Unlike the repository error path, this failure holds a plain Throwable rather than a
            // JalvatecException.
            Result.failure(
                exception = Throwable("Rows or spaceByName is null")
            )
        }
        else {
            // Here rows is non-empty and the DTO is non-null; the raw spaceMenus go to
            // toSpaceSection unmapped, unlike in the logic-only branch.
            val remainingRows = buildSections(rows, formatter = dateFormatter)
            val spaceSection = toSpaceSection(
                spaceByNameDto,
                spaceMenuList = spaceByNameDto.spaceMenus,
                components = remainingRows
            )
            Result.success(spaceSection)
        }
    }
}
