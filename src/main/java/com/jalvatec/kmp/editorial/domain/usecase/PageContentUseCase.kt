package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.EditorialContent
import com.jalvatec.kmp.editorial.data.model.enums.PageType
import kotlinx.coroutines.flow.Flow

/**
 * Interface for loading editorial page contents, used by view models.
 */
interface PageContentUseCase {
    /**
     * Executes the page loading operation.
     *
     * @param pageId The target page identifying string.
     * @param defaultPage The type configuration for the page.
     * @param defaultDate The optional default value, if applicable.
     * @return A [Flow] emitting a [Result] containing the [EditorialContent] or a failure.
     */
    operator fun invoke(pageId: String, defaultPage: PageType, defaultDate: Int?): Flow<Result<EditorialContent>>
}
