/*
 * Turns the actor API's flow of results into domain Actor results, running upstream work on the IO
 * dispatcher. A success has its response body rebuilt as an Actor with a biography and a list of
 * mapped movies. A failure is re-emitted with the same message, status and code. Any other
 * Resource subtype is dropped.
 */
package net.jalvatec.domain.product.usecase

import co.cytadex.general.tools.toImageUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform
import mapper.ProductMapper
import repository.ActorApi
import resource.Resource
import usecases.GetActorUseCase

class GetActorUseCaseImpl(
    private val api: ActorApi
) : GetActorUseCase {
    /**
     * A null body gives a Success whose data is null. Missing biography fields fall back to empty
     * strings for the name label, the born-date and birthplace join and the image, while
     * description stays nullable.
     */
    override suspend fun invoke(param: String) = api.getActor(param)
        .transform { result ->
            when (result) {
                is Resource.Success -> emit(
                    Resource.Success(
                        result.data?.body?.let { actor ->
                            net.jalvatec.domain.product.model.actor.Actor(
                                biography = net.jalvatec.domain.product.model.actor.Biography(
                                    name = "فیلم های ${actor.biography?.name ?: ""}",
                                    description = actor.biography?.description,
                                    information = ProductMapper.join(
                                        arrayOf(
                                            actor.biography?.bornDate ?: "",
                                            actor.biography?.birthplace ?: ""
                                        ),
                                        false
                                    ),
                                    img = actor.biography?.avatar?.firstOrNull()?.url.toImageUrl()
                                ),

                                movies = actor.movies.let { movies ->
                                    if (!movies.isNullOrEmpty()) {
                                        // Null entries are removed before mapping, and a null or
                                        // empty source list becomes emptyList(), so movies is
                                        // never null.
                                        movies.filterNotNull().map {
                                            ProductMapper.mapProduct(it, null, null)
                                        }
                                    } else emptyList()
                                }
                            )
                        },
                        result.message,
                        result.status,
                        result.code
                    )
                )

                is Resource.Failed -> {
                    // The failure is rebuilt rather than passed through so its type matches the
                    // Actor result the flow emits.
                    emit(Resource.Failed(result.message, result.status, result.code))
                }

                else -> {}
            }
        }
        .flowOn(Dispatchers.IO)

}
