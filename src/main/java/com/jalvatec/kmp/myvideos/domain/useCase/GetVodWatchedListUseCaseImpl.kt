/*
 * Invokes the injected use case on each call and wraps its flow in VodWatchedMapFlow for
 * conversion.
 */
package com.jalvatec.kmp.myvideos.domain.useCase

import domain.GetAllVodLocalContinueWatchesUseCase

class GetVodWatchedListUseCaseImpl(private val dataSource: GetAllVodLocalContinueWatchesUseCase) :
    GetVodWatchedListUseCase {
    override fun invoke(): VodWatchedMapFlow = VodWatchedMapFlow(dataSource())
}
