/*
 * Maps a tagged-product response into a display list: a title row from the first name, then one
 * product row per result, each with the formatted URL of its first big poster. Successes are
 * forwarded as Success, a missing body becomes Failed, and failures pass through.
 */
package net.jalvatec.domain.kids.usecase

import co.cytadex.general.tools.ImageUrlFormatter
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.data.sharemodel.kids.response.product.ProductResponse
import kidslist.KidsListItem
import kidslist.ProductItem
import kidslist.TitleItem
import resource.Resource

class GetTagProductCollector(
    private val downstream: FlowCollector<Resource<List<KidsListItem>>>
) : FlowCollector<Resource<BaseResponse<ProductResponse>>> {
    override suspend fun emit(value: Resource<BaseResponse<ProductResponse>>) {
        if (value is Resource.Success) {
            val body = value.data?.body
            // Unlike an empty result, a missing body counts as Failed, with an empty message when
            // none is given.
            if (body == null) {
                downstream.emit(Resource.Failed(value.message ?: "", value.status, value.code))
                return
            }
            val list = body.result
            // A null or empty result gives an empty list with no title row; otherwise the list has
            // one entry more than result.
            val domainModel: List<KidsListItem> = if (!list.isNullOrEmpty()) {
                val items = ArrayList<KidsListItem>()
                items.add(TitleItem(body.name?.firstOrNull() ?: ""))
                list.forEach {
                    items.add(
                        ProductItem(
                            it.nid,
                            it.alias,
                            it.title,
                            ImageUrlFormatter.formatImageUrl(it.mainAndProductBigPoster?.firstOrNull()?.url ?: ""),
                            it.isSerial
                        )
                    )
                }
                items
            } else {
                emptyList()
            }
            downstream.emit(Resource.Success(domainModel, value.message, value.status, value.code))
        } else if (value is Resource.Failed) {
            downstream.emit(Resource.Failed(value.errorMessage, value.status, value.code))
        }
    }
}
