/*
 * Declares a suspending, invokable contract that returns a Result holding a home banner for a size
 * and ad slot.
 */
package com.jalvatec.kmp.ads.domain.usecase

import com.jalvatec.kmp.ads.data.model.BannerDTO
import com.jalvatec.kmp.ads.data.model.BannerSize

interface GetHomeBannerUseCase {
    suspend operator fun invoke(size: BannerSize,adSlot: String):Result<BannerDTO>
}
