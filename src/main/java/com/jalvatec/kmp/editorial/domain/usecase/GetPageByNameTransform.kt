/*
 * Collects the source flow of page responses when invoked with a collector. Each response passes
 * through GetPageByNameCollector, which emits mapped rows or failures to that collector. The call
 * suspends until the source completes.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import com.jalvatec.kmp.editorial.data.model.SpacePageResponse
import com.jalvatec.kmp.network.data.model.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.EditorialRow

class GetPageByNameTransform(
    private val source: Flow<Result<BaseResponse<SpacePageResponse>>>,
    private val owner: GetPageByNameUseCaseImpl,
) {

    suspend operator fun invoke(collector: FlowCollector<Result<List<EditorialRow>>>) {
        source.collect(
            GetPageByNameCollector(collector, owner)
        )
    }

}
