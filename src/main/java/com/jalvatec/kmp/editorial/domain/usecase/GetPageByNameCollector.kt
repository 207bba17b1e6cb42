/*
 * Maps each page response result into a result of editorial rows. Rows are mapped with the owner's
 * row config. An empty page and a failed request both become a failure, so downstream cannot tell
 * them apart.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import com.jalvatec.kmp.editorial.data.model.SpacePageResponse
import com.jalvatec.kmp.network.data.model.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import mapper.mapEditorialRows
import model.EditorialRow

internal class GetPageByNameCollector(
    private val collector: FlowCollector<Result<List<EditorialRow>>>,
    private val owner: GetPageByNameUseCaseImpl,
) : FlowCollector<Result<BaseResponse<SpacePageResponse>>> {

    override suspend fun emit(value: Result<BaseResponse<SpacePageResponse>>) {
        value.onSuccess { response ->
            val rows = response.body?.getPageByName?.rows.orEmpty()
            if (rows.isEmpty()) {
                collector.emit(Result.failure(Exception()))
                return
            }
            collector.emit(Result.success(mapEditorialRows(rows, null, owner.rowConfig)))
        }.onFailure {
            // The original cause is not passed on; a plain exception is emitted instead.
            collector.emit(Result.failure(Exception()))
        }
    }

}
