package com.jalvatec.kmp.productkids.domain.useCase.impl

import app.kids.season.ValbeNixAllSections
import app.kids.season.ValbeNixRelated
import app.kids.season.ValbeNixSeason
import kotlinx.coroutines.o0_2
import kotlinx.coroutines.withContext
import usecases.ConcatAllKidsCollectionsUseCase

class ConcatAllKidsCollectionsUseCaseImpl : ConcatAllKidsCollectionsUseCase {

    override suspend fun getAll(
        seasons: List<ValbeNixSeason>,
        product: ValbeNixAllSections?,
        related: ValbeNixRelated?
    ): List<Any> = withContext(o0_2.a) {
        // The order is fixed: related first, then the seasons as given, then the product. Null
        // sections are left out entirely.
        val result = mutableListOf<Any>()
        related?.let { result.add(it) }
        result.addAll(seasons)
        product?.let { result.add(it) }
        result
    }
}
