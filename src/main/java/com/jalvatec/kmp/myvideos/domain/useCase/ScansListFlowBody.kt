/*
 * Collects the owner's scans list for one page through ScansListCollector, suspending until that
 * source flow completes.
 */
package com.jalvatec.kmp.myvideos.domain.useCase

import app.myvideos.model.UserUgc
import kotlinx.coroutines.flow.FlowCollector

class ScansListFlowBody(private val owner: ScansUseCaseImpl, private val page: Int) {
    suspend fun emit(collector: FlowCollector<Result<List<UserUgc>>>) {
        owner.source.getScansList(page)
            .collect(ScansListCollector(collector, owner))
    }
}
