/*
 * Turns a flow of space-response resources into editorial content resources and emits them into
 * the given collector. For each Success, a space with at least one row is mapped through
 * SpaceMapper, using the use case's spaceConfig for the rows. A Success missing its space or rows
 * becomes Failed, keeping the same message, status and code. A Failed is passed on as a new
 * Failed, and any other resource state emits nothing.
 */
package net.jalvatec.editorial.space.usecase

import co.cytadex.networking.response.BaseResponse
import co.cytadex.networking.response.Status
import ir.SpaceMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.data.sharemodel.home.GetSpaceResponse
import net.jalvatec.data.sharemodel.home.Row
import net.jalvatec.data.sharemodel.home.SpaceByName
import resource.Resource
import vq.EditorialContent

class SpaceTransform(
    private val thisTransform: Flow<Resource<BaseResponse<GetSpaceResponse>>>,
    private val spaceUseCase: SpaceUseCaseImpl
) {

    suspend fun invokeSuspend(collector: FlowCollector<Resource<EditorialContent>>) {

        // collect suspends invokeSuspend until the source flow completes, and results are emitted
        // in the order they arrive.
        thisTransform.collect {

            if (it is Resource.Success) {
                val response: BaseResponse<GetSpaceResponse>? = it.data
                val spaceByName: SpaceByName? = response?.body?.spaceByName
                val rows: List<Row>? = response?.body?.spaceByName?.rows


                val spaceMenus =
                    response?.body?.spaceByName?.spaceMenus ?: emptyList()
                val message: String? = it.message
                val status: Status? = it.status
                val code: Int = it.code

                // An empty rows list counts the same as null, so a space with zero rows is emitted
                // as Failed.
                if (!rows.isNullOrEmpty() && spaceByName != null) {
                    collector.emit(
                        SpaceMapper.map(
                            getSpaceResponse = spaceByName,
                            spaceMenus = spaceMenus,
                            rows = SpaceMapper.mapRows(
                                rows = rows,
                                config = spaceUseCase.spaceConfig,
                            ),
                            message = message,
                            status = status,
                            code = code,
                        )
                    )
                } else {
                    collector.emit(
                        Resource.Failed(
                            message = message ?: "",
                            status = status,
                            code = code,
                        )
                    )
                }

            } else if (it is Resource.Failed) {
                collector.emit(
                    Resource.Failed(
                        message = it.message,
                        status = it.status,
                        code = it.code,
                    )
                )
            }
        }
    }

}
