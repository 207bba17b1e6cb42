/*
 * Maps the repository's home-page results into editorial content. Each result from getHome is
 * handled as it arrives: a success whose space has at least one row becomes a success built by
 * HomeMapper, with the rows turned into sections using the remote config. A success without usable
 * data, and any upstream failure, are re-emitted as failures that carry the upstream message,
 * status and code.
 */
package net.jalvatec.editorial.page.usecase

import c5.RemoteConfig
import ir.HomeMapper
import jr.GetHomeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sp.PageRepository
import resource.Resource
import vq.EditorialContent

class GetHomeUseCaseImpl(
    private val repository: PageRepository,
    private val config: RemoteConfig,
) : GetHomeUseCase {
    override suspend fun invoke(): Flow<Resource<EditorialContent>> = flow {
        repository.getHome().collect {
            when (it) {
                is Resource.Success -> {
                    val space = it.data?.body?.spaceByName
                    val rows = space?.rows
                    // A null menu list becomes an empty list, so only the space and its rows
                    // decide between success and failure.
                    val spaceMenus = space?.spaceMenus.orEmpty()
                    val message = it.message
                    val status = it.status
                    val code = it.code
                    // A missing space, or a null or empty row list, counts as a failure. A null
                    // message becomes an empty string, and the status and code of the original
                    // success are kept.
                    if (rows.isNullOrEmpty() || space == null) {
                        emit(Resource.Failed(message ?: "", status, code))
                        // Ends only this value's handler; collection continues with the next
                        // upstream value.
                        return@collect
                    }
                    emit(
                        HomeMapper.toSuccess(
                            spaceModel = space,
                            spaceMenus = spaceMenus,
                            sections = HomeMapper.toSections(rows, config),
                            message = message,
                            status = status,
                            code = code
                        )
                    )
                }

                is Resource.Failed -> {
                    emit(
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
}
