/*
 * Wraps an upstream search-result flow so that collecting it runs each emission through a mapping
 * collector bound to the given kids list and query text.
 */
package net.jalvatec.domain.kids.usecase.search.impl

import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.data.sharemodel.search.response.search.Movies
import resource.Resource
import searchitems.ListItem

class GetSearchUseCaseImplTransform(
    private val thisTransform: Flow<Resource<BaseResponse<Movies>>>,
    private val kidsSearchList: MutableList<ListItem>,
    private val text: String
) {
    /**
     * Every upstream value is mapped and forwarded to the supplied collector, in order.
     */
    public suspend fun invokeSuspend(collector: FlowCollector<Resource<MutableList<ListItem>>>) {
        thisTransform.collect(GetSearchUseCaseImplTransformCollector(collector,kidsSearchList,text))
    }
}
