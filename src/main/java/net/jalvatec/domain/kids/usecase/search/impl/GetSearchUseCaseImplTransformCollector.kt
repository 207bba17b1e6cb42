/*
 * Maps each search response into list rows and re-emits it downstream with the same message,
 * status and code. Rows are the kids list or a most-searched header, followed by the mapped movie
 * hits.
 */
package net.jalvatec.domain.kids.usecase.search.impl

import co.cytadex.general.tools.ImageUrlUtils
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.R
import net.jalvatec.data.sharemodel.search.response.search.Movies
import resource.Resource
import searchitems.HeaderItem
import searchitems.ListItem
import searchitems.SearchItem

class GetSearchUseCaseImplTransformCollector(
    private val collector: FlowCollector<Resource<MutableList<ListItem>>>,
    private val kidsSearchList: MutableList<ListItem>,
    private val text: String
) : FlowCollector<Resource<BaseResponse<Movies>>> {
    override suspend fun emit(value: Resource<BaseResponse<Movies>>) {
        when (value) {
            is Resource.Success -> {
                // A new list is built on each emission, so kidsSearchList itself is never changed
                // here.
                val result = mutableListOf<ListItem>()
                // With no kids list and no query, the results are headed as most searched
                if (kidsSearchList.isEmpty() && text.isEmpty())
                    result.add(HeaderItem(R.string.most_searched))
                else result.addAll(kidsSearchList)
                // Each hit becomes a SearchItem whose type is fixed at 0 and whose poster comes
                // from posterOfoghiSmall. For example, a non-empty kids list of 4 rows and 5 hits
                // emits 9 rows with no header. A null body, movies or hits adds nothing.
                result.addAll(value.data?.body?.let {
                    it.movies?.hits?.hits?.map { data ->
                        SearchItem(
                            title = data.source.title,
                            itemTypeTitle = if (data.source.isSerial) R.string.series else R.string.film,
                            alias = data.source.alias,
                            poster = ImageUrlUtils.getImageUrl(data.source.posterOfoghiSmall),
                            type = 0,
                            isSeries = data.source.isSerial
                        )
                    }
                }?.toMutableList() ?: mutableListOf())
                collector.emit(
                    Resource.Success(
                        result,
                        value.message,
                        value.status,
                        value.code
                    )
                )
            }

            is Resource.Failed -> {
                // On failure, neither the kids list nor the header is emitted, only the error
                // details.
                collector.emit(Resource.Failed(value.errorMessage, value.status, value.code))
            }
        }
    }
}
