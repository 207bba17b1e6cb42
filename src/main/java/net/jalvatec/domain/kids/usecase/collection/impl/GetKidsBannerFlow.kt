/*
 * Maps the repository's banner stream into this collector's stream. Success payloads become one
 * KidsBanners per banner component and keep their message, status and code. Failures are
 * re-emitted with the same fields.
 */
package net.jalvatec.domain.kids.usecase.collection.impl

import items.KidsBannerItem
import items.KidsBanners
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.data.kids.KidsRepository
import resource.Resource

suspend fun FlowCollector<Resource<List<KidsBannerItem>>>.getKidsBannerFlow(kidsRepository: KidsRepository) {
    kidsRepository.getKidsBanner().collect {
        if (it is Resource.Success) {
            // A null anywhere along data, body or bannerComponent yields a Success with null data
            // rather than a failure.
            emit(
                Resource.Success(
                    it.data?.body?.bannerComponent?.map {
                        KidsBanners(it.banners)
                    },
                    it.message,
                    it.status,
                    it.code
                )
            )
        } else if (it is Resource.Failed)
            // Any state other than Success or Failed emits nothing.
            emit(Resource.Failed(it.message, it.status, it.code))
    }
}
