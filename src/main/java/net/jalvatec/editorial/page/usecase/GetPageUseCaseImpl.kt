/*
 * Loads a named page from the repository in two ways. invoke maps each result into
 * EditorialContent, with sections built through HomeMapper and the remote config, and turns
 * missing data or upstream errors into failures. fetchPage hands back the repository's response
 * flow unchanged.
 */
package net.jalvatec.editorial.page.usecase

import c5.RemoteConfig
import co.cytadex.networking.response.BaseResponse
import co.cytadex.networking.response.Status
import ir.HomeMapper
import jr.GetPageUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.jalvatec.data.sharemodel.page.SpacePageResponse
import sp.PageRepository
import resource.Resource
import vq.EditorialContent

class GetPageUseCaseImpl(
    private val repository: PageRepository,
    private val config: RemoteConfig,
) : GetPageUseCase {
    override suspend fun invoke(name: String): Flow<Resource<EditorialContent>> = flow {
        repository.getPage(name).collect {
            when (it) {
                is Resource.Success -> {
                    val page = it.data?.body?.getPageByName
                    val rows = page?.rows
                    val message = it.message
                    val status = it.status
                    val code = it.code
                    // A null page, or a null or empty row list, yields a failure. A null message
                    // becomes an empty string, while the status and code of the success are passed
                    // through.
                    if (page == null || rows.isNullOrEmpty()) {
                        emit(Resource.Failed(message ?: "", status, code))
                        return@collect
                    }
                    // Only the Persian name, the English name and the mapped sections are filled
                    // in; the three other constructor slots are left null.
                    emit(
                        Resource.Success(
                            data = EditorialContent(
                                page.namePersian,
                                page.nameEnglish,
                                null,
                                HomeMapper.toSections(rows, config),
                                null,
                                null,
                            ),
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

                else -> {
                    // Any result that is neither Success nor Failed is reported as a failure with
                    // an empty message, Status.FAILED and code 500.
                    emit(
                        Resource.Failed("", status = Status.FAILED, code = 500)
                    )
                }
            }
        }
    }

    /**
     * Returns the repository flow as it is, with no row check or mapping. Callers receive the full
     * BaseResponse and must handle pages with no rows themselves.
     */
    override suspend fun fetchPage(name: String): Flow<Resource<BaseResponse<SpacePageResponse>>> {
        return repository.getPage(name)
    }
}
