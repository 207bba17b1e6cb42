package com.jalvatec.kmp.ads.domain.usecase

import com.jalvatec.kmp.ads.data.model.BannerDTO
import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import com.jalvatec.kmp.network.exception.JalvatecException
import km.AdsRepository

/**
 * → interface [GetLiveBannerUseCase] implementation
 */
class GetLiveBannerUseCaseImp(private val repository: AdsRepository) : GetLiveBannerUseCase {

    override suspend operator fun invoke(service: BannerService, channelId:String,size:BannerSize,adSlot: String,eventId:Int):Result<BannerDTO> {
        val result = repository.getLiveBanner(service,channelId, size, adSlot, eventId)
        // Same mapping as the other banner use cases. A success is returned as the BannerDTO. A
        // JalvatecException passes through unchanged, and any other exception is rewrapped with
        // its message (empty when null) and 0.
        val exception = result.exceptionOrNull()
            ?: return Result.success(result.getOrNull() as BannerDTO)
        // Wrap any other exception in a Jalvatec exception
       return when(exception){
            is JalvatecException -> Result.failure(exception)
            else -> Result.failure(JalvatecException(exception.message ?: "", 0))
        }
    }
}
