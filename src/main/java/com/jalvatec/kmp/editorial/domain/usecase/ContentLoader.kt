package com.jalvatec.kmp.editorial.domain.usecase

/**
 * Loads content for a component.
 */
interface ContentLoader {

    /**
     * Fetches content data for specified component.
     *
     * @param componentId Identifier of the component to load content for.
     * @return The fetched response object.
     */
    suspend fun fetchContent(componentId: String): Any?
}
