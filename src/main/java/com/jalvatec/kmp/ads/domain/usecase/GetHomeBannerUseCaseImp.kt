package com.jalvatec.kmp.ads.domain.usecase

import com.jalvatec.kmp.ads.data.model.BannerDTO
import com.jalvatec.kmp.ads.data.model.BannerSize
import com.jalvatec.kmp.network.exception.JalvatecException
import km.AdsRepository

/**
 * → interface [GetHomeBannerUseCase] implementation
 */
class GetHomeBannerUseCaseImp(private val repository: AdsRepository) : GetHomeBannerUseCase {

    override suspend operator fun invoke(size: BannerSize,adSlot: String):Result<BannerDTO> {
        val result = repository.getHomeBanner(size,adSlot)
        // A JalvatecException is returned as is. Any other exception is rewrapped with only its
        // message, or empty text when that is null, and 0 as the second argument.
        val exception = result.exceptionOrNull()
            ?: return Result.success(result.getOrNull() as BannerDTO)
        // Wrap any other exception in a Jalvatec exception
       return when(exception){
            is JalvatecException -> Result.failure(exception)
            else -> Result.failure(JalvatecException(exception.message ?: "", 0))
        }
    }
}
