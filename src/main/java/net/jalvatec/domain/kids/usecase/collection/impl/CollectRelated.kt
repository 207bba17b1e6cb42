/*
 * Streams related products for an item from the repository and forwards them, converted to list
 * rows, into the calling flow collector.
 */
package net.jalvatec.domain.kids.usecase.collection.impl

import kotlinx.coroutines.flow.FlowCollector
import model.ListItem
import net.jalvatec.data.kids.KidsRepository
import resource.Resource

internal suspend fun FlowCollector<Resource<List<ListItem>>>.collectRelated(
    kidsRepository: KidsRepository,
    nid: Int,
    numberProducts: Int
) {
    kidsRepository.getRelated(nid, numberProducts).collect(RelatedCollector(this))
}
