/*
 * Contract for a suspending search-event send plus a non-suspending reset.
 */
package com.jalvatec.kmp.analytics.self_host.domian

import app.analytics.SearchEventData

interface SearchEventUseCase {
    suspend operator fun invoke(event: SearchEventData)
    fun reset()

}
