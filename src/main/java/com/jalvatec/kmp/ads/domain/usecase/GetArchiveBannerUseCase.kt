/*
 * Declares a suspending, invokable contract that fetches an archive banner and returns the outcome
 * as a Result.
 */
package com.jalvatec.kmp.ads.domain.usecase

import com.jalvatec.kmp.ads.data.model.BannerDTO
import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize

interface GetArchiveBannerUseCase {
    /**
     * GetArchiveBannerUseCaseImp puts any failure that is not a JalvatecException inside one, with
     * 0 as the second argument.
     */
    suspend operator fun invoke(service: BannerService,ids:List<String>,size:BannerSize,categoryId:String,channelId:Int):Result<BannerDTO>
}
