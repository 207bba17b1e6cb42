package com.jalvatec.kmp.ads.domain.usecase

import com.google.android.gms.internal.measurement.p4_2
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
        val result = repository.getArchiveBanners( service,ids, size, categoryId, channelId)
        // exceptionOrNull is null only on success, so getOrNull holds the value and !! fails only
        // if that success value is itself null. The value passes through p4_2.H before being
        // returned.
        val exception = result.exceptionOrNull()
            ?: return Result.success(p4_2.H(result.getOrNull()!!))
        // Wrap any other exception in a Jalvatec exception
       return when(exception){
            is JalvatecException -> Result.failure(exception)
            else -> Result.failure(JalvatecException(exception.message ?: "", 0))
        }
    }
}
