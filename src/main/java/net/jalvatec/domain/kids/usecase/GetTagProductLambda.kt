/*
 * Each invocation calls getProductsByTag for the tag and collects the returned flow through
 * GetTagProductCollector.
 */
package net.jalvatec.domain.kids.usecase

import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.data.kids.KidsRepository
import kidslist.KidsListItem
import resource.Resource

class GetTagProductLambda(
    private val kidsRepository: KidsRepository,
    private val tag: String
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<List<KidsListItem>>>) {
        kidsRepository.getProductsByTag(tag).collect(GetTagProductCollector(collector))
    }
}
