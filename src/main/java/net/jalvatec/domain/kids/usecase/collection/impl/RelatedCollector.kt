/*
 * Adapts the repository's related-products response into list rows for a downstream collector: on
 * success a header row followed by one episode row per product, on failure the same error details
 * passed on.
 */
package net.jalvatec.domain.kids.usecase.collection.impl

import co.cytadex.general.tools.toImageUrl
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import model.EpisodeItem
import model.HeaderItem
import model.ListItem
import net.jalvatec.R
import net.jalvatec.data.sharemodel.kids.collection.RelatedProduct
import resource.Resource

internal class RelatedCollector(
    private val downstream: FlowCollector<Resource<List<ListItem>>>
) : FlowCollector<Resource<BaseResponse<List<RelatedProduct>>>> {

    override suspend fun emit(value: Resource<BaseResponse<List<RelatedProduct>>>) {
        // Failures are re-emitted with their error, code and extra but no list.
        when (value) {
            is Resource.Success -> {
                // A null data or body still yields a list holding just the header row, so a
                // success never reaches downstream empty.
                val body = value.data?.body
                val items = mutableListOf<ListItem>()
                items.add(HeaderItem(R.string.related, null, 1))
                // Each product is flagged isFirst and labelled by the same serial type check that
                // sets isSerial.
                body?.forEach { product ->
                    items.add(
                        EpisodeItem(
                            id = product.id,
                            alias = product.alias,
                            title = product.title,
                            image = product.posterOfoghiSmall.toImageUrl(),
                            // serial type 118 marks a serial, anything else is a film
                            isSerial = product.serialTypes == 118,
                            label = if (product.serialTypes == 118) "سریال" else "فیلم",
                            isFirst = true
                        )
                    )
                }
                // Message, code and extra from the response are copied onto the new success so
                // callers see the original status.
                downstream.emit(
                    Resource.Success(items, message = value.message, code = value.code, extra = value.extra)
                )
            }
            is Resource.Failed -> downstream.emit(
                Resource.Failed(
                    error = value.error,
                    code = value.code,
                    extra = value.extra
                )
            )
        }
    }
}
