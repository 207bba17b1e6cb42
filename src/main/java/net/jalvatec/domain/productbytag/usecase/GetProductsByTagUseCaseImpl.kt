/*
 * Loads one page of products for a tag from the local data source, appends it after the items
 * already loaded, and emits the combined list once. Nothing runs until the flow is collected.
 */
package net.jalvatec.domain.productbytag.usecase

import datasource.ProductByTagLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.jalvatec.data.sharemodel.productbytag.ProductByTagResponseDTO
import net.jalvatec.domain.productbytag.model.ProductByTag
import net.jalvatec.domain.productbytag.model.ProductByTagResponse
import usecases.GetProductsByTagUseCase

class GetProductsByTagUseCaseImpl(
    private val localDataSource: ProductByTagLocalDataSource
) : GetProductsByTagUseCase {

    override fun invoke(
        tag: String,
        pageNum: Int,
        pageSize: Int,
        lastItems: List<ProductByTag>,
    ): Flow<ProductByTagResponse> = flow {
        val response = localDataSource.getProductsByTag(
            tag = tag,
            pageNum = pageNum,
            pageSize = pageSize
        )

        // Previously loaded items come first, followed by the new page
        val responses: MutableList<ProductByTag> = mutableListOf()
        responses.addAll(lastItems)

        // The cast throws if the body is null or another type; a null result list adds nothing, so
        // only the earlier items are emitted.
        val responseDTO = response.body as ProductByTagResponseDTO
        responseDTO.result?.forEach {
            // The poster is the URL of the first small horizontal poster, or an empty string when
            // there is none.
            responses.add(
                ProductByTag(
                    nid = it.nid,
                    alias = it.alias,
                    title = it.title,
                    poster = it.horizontalSmallPoster?.firstOrNull()?.url ?: ""
                )
            )
        }

        // Only the first name entry is used; it is null when the list is null or empty.
        emit(
            ProductByTagResponse(
                name = responseDTO.name?.firstOrNull(),
                result = responses
            )
        )
    }
}
