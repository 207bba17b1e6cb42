/*
 * Builds a cold flow that, on each collection, collects the executor flow and re-emits its results
 * mapped to Program.
 */
package net.jalvatec.domain.program.usecase

import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.jalvatec.data.sharemodel.Program
import net.jalvatec.data.sharemodel.program.GetProgramResponse
import resource.Resource

internal class ExecuteForMappingApiFlow(
    private val executor: Flow<Resource<BaseResponse<GetProgramResponse>>>,
    private val episodeId: String,
    private val useCase: GetProgramUseCaseImp,
) {
    fun build(): Flow<Resource<BaseResponse<Program>>> {
        return flow {
            // The flow builder's own collector is passed as downstream, so mapped values are
            // emitted from this flow.
            executor.collect(ExecuteForMappingApiCollector(this, episodeId, useCase))
        }
    }
}
