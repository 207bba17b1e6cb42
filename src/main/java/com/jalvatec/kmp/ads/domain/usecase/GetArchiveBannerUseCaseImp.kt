package com.jalvatec.kmp.ads.domain.usecase

import com.jalvatec.kmp.ads.data.model.BannerDTO
import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import com.jalvatec.kmp.network.exception.JalvatecException
import km.AdsRepository

/**
 * → interface [GetArchiveBannerUseCase] implementation
 */
class GetArchiveBannerUseCaseImp(private val repository: AdsRepository) : GetArchiveBannerUseCase {

    override suspend operator fun invoke(service: BannerService, ids:List<String>,size:BannerSize,categoryId:String,channelId:Int):Result<BannerDTO> {
        val result = repository.getArchiveBanner( service,ids, size, categoryId, channelId)
        // exceptionOrNull is null only on success, so getOrNull holds the value and the cast fails
        // only if that success value is itself null or not a BannerDTO.
        val exception = result.exceptionOrNull()
            ?: return Result.success(result.getOrNull() as BannerDTO)
        // Wrap any other exception in a Jalvatec exception
       return when(exception){
            is JalvatecException -> Result.failure(exception)
            else -> Result.failure(JalvatecException(exception.message ?: "", 0))
        }
    }
}
