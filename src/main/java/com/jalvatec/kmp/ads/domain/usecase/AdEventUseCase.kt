/*
 * Declares a suspending, invokable contract that takes one event string and returns nothing.
 */
package com.jalvatec.kmp.ads.domain.usecase

interface AdEventUseCase {
    suspend operator fun invoke(event:String)
}
