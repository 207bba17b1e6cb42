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
     * @param slug The target page identifying string.
     * @param pageType The type configuration for the page.
     * @param maxAge The optional age limit, if applicable.
     * @return A [Flow] emitting a [Result] containing the [EditorialContent] or a failure.
     */
    fun loadPageContent(slug: String, pageType: PageType?, maxAge: Int?): Flow<Result<EditorialContent>>
}
