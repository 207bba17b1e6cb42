/*
 * Pairs an upstream flow of filter responses with the selected items; invoking it collects that
 * flow through FilterMappingCollector, so mapping runs once per upstream emission.
 */
package net.jalvatec.domain.filter.usecase

import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.data.sharemodel.filter.response.filter.Filter
import filterlist.FilterItem
import filterlist.FilterState
import resource.Resource

class FilterMappingLambda(
    private val executor: Flow<Resource<BaseResponse<Filter>>>,
    private val items: List<FilterItem>) {

        suspend operator fun invoke(collector: FlowCollector<Resource<FilterState>>) {
            executor.collect(FilterMappingCollector(collector,items))
        }

}
