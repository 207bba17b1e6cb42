package net.jalvatec.domain.product.usecase

import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class ExecuteStructuredBlock(private val useCase: GetGishehUseCaseImpl, private val nid: Int) {
    // Re-emits every value of the gisheh flow for the given nid.
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>) {
        // Values come straight from useCase.api, exactly as the API emits them.
        useCase.api.getGisheh(nid)
            .collect {
                collector.emit(it)
            }
    }

}
