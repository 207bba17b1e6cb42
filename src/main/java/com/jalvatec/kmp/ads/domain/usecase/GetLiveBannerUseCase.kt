/*
 * Declares a suspending, invokable contract that returns a Result holding a live banner.
 */
package com.jalvatec.kmp.ads.domain.usecase

import com.jalvatec.kmp.ads.data.model.BannerDTO
import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize

interface GetLiveBannerUseCase {
    /**
     * channelId is a String here, while GetArchiveBannerUseCase takes it as an Int.
     */
    suspend operator fun invoke(service: BannerService,channelId:String,size:BannerSize,adSlot:String,eventId:Int):Result<BannerDTO>
}
