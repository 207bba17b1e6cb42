/*
 * Passes each event string unchanged to the repository's impression report and returns nothing.
 */
package com.jalvatec.kmp.ads.domain.usecase

import km.AdsRepository

/**
 * → interface [AdEventUseCase] implementation
 */
class AdEventUseCaseImp(private val repository: AdsRepository) : AdEventUseCase {

    override suspend operator fun invoke(event:String){
       repository.reportImpression(event)
    }
}
