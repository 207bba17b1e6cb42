/*
 * Builds one ordered list of collection entries: the related section first, then each season in
 * the given order, then the product section.
 */
package com.jalvatec.kmp.productkids.domain.useCase.impl

import app.kids.season.ValbeNixAllSections
import app.kids.season.ValbeNixRelated
import app.kids.season.ValbeNixSeason
import app.kids.season.CollectionEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kidsusecase.ConcatAllKidsCollectionsUseCase

class ConcatAllKidsCollectionsUseCaseImpl : ConcatAllKidsCollectionsUseCase {

    override suspend fun getAll(
        seasons: List<ValbeNixSeason>,
        product: ValbeNixAllSections?,
        related: ValbeNixRelated?
    ): List<CollectionEntry> = withContext(Dispatchers.Default) {
        val result = mutableListOf<CollectionEntry>()
        // A null related or product adds nothing, so with both null the result is only the
        // seasons.
        related?.let { result.add(it) }
        result.addAll(seasons)
        product?.let { result.add(it) }
        result
    }
}
