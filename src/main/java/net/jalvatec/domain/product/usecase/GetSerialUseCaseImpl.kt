/*
 * Fetches one season page of a serial through ActorApi and turns each upstream Resource into a
 * Resource<SerialDetails>. Success data is unwrapped from BaseResponse, and its episodes are
 * mapped by ProductMapper and paired with the season list. Failures are re-emitted, and the
 * collection and mapping run on Dispatchers.IO.
 */
package net.jalvatec.domain.product.usecase

import api.ActorApi
import co.cytadex.networking.response.BaseResponse
import contract.SerialRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mapper.ProductMapper
import model.SerialDetails
import net.jalvatec.data.sharemodel.serial.Serial
import resource.Resource

class GetSerialUseCaseImpl(
    private val api: ActorApi,
) : SerialRepository {

    override suspend operator fun invoke(
        nid: String,
        seasonNumber: Int,
        limit: Int,
        offset: Int,
    ): Flow<Resource<SerialDetails>> {
        // This runs when invoke is called, not when the returned flow is collected, so flowOn
        // below does not move this call to Dispatchers.IO.
        val executor = api.getSerial(nid, seasonNumber, limit, offset)
        return flow {
            // Only Success and Failed produce output, and any other Resource state is dropped.
            executor.collect { resource ->
                when (resource) {
                    is Resource.Success -> {
                        val serial = (resource.data as BaseResponse<Serial>?)?.body
                        // Null episodes are skipped. If the list is null, empty or all nulls,
                        // products becomes null and the emit below uses an empty list instead, so
                        // [null, e1] gives one item.
                        val products = serial?.episodes?.filterNotNull()?.map {
                            val mapped = ProductMapper.toProductItem(it, null, null)
                            // The thumbnail is picked from the three images the mapper filled in.
                            mapped.copy(
                                thumbnail = ProductMapper.selectImage(
                                    arrayOf(mapped.primaryImage, mapped.secondaryImage, mapped.fallbackImage),
                                    false,
                                ),
                            )
                        }?.takeIf { it.isNotEmpty() }
                        val seasons = serial?.seasonExist?.toList()
                        emit(
                            Resource.Success(
                                SerialDetails(seasons, products ?: emptyList()),
                                resource.message,
                                resource.status,
                                resource.code,
                            )
                        )
                    }

                    is Resource.Failed -> {
                        // The upstream message is not carried over into the failure.
                        emit(
                            Resource.Failed(
                                resource.error,
                                resource.status,
                                resource.code,
                            )
                        )
                    }

                    else -> Unit
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
