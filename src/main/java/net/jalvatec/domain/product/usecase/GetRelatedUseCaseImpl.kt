/*
 * Adapts the api's related-items flow into domain Resources, running the upstream work on the IO
 * dispatcher. A Success body is cast to a list, and each item is mapped to a domain Related with
 * its uri converted to a query. A Failed result keeps its error, status and code. Other states are
 * dropped.
 */
package net.jalvatec.domain.product.usecase

import co.cytadex.general.tools.toUriQuery
import co.cytadex.networking.response.BaseResponse
import datasource.ActorApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.jalvatec.domain.product.model.related.Related
import repository.FavoriteRepository
import resource.Resource

class GetRelatedUseCaseImpl(
	val relatedApi: ActorApi
) : FavoriteRepository {
	override suspend fun getRelated(id: Int): Flow<Resource<List<Related>>> {
		// The api flow is requested when getRelated is called, but it is collected only when the
		// returned flow is collected.
		val executor = relatedApi.getRelated(id)
		return flow {
			executor.collect { response ->
				when (response) {
					is Resource.Success -> {
						// Null response data or a null body gives null here, which leads to the
						// empty list below.
						val results = (response.data as BaseResponse<*>?)?.body as ArrayList<*>?

						val body: List<Related> =
							if (results != null && results.isNotEmpty()) {
								// Null items are skipped, so the result can be shorter than the
								// raw list.
								results.mapNotNull { item ->
									(item as net.jalvatec.data.sharemodel.product.related.Related?)?.let { related ->
										Related(
											related.id,
											related.title,
											related.uri.toUriQuery(),
											related.alias,
											related.posterHorizontalSmall
										)
									}
								}
							} else {
								emptyList()
							}
						emit(
							Resource.Success(
								body,
								response.message,
								response.status,
								response.code
							)
						)
					}
					is Resource.Failed -> {
						emit(
							Resource.Failed(
								response.error,
								response.status,
								response.code
							)
						)
					}
					else -> {
						// Other states are not forwarded
					}
				}
			}
		}.flowOn(Dispatchers.IO)
	}
}
