package com.jalvatec.kmp.myvideos.domain.useCase

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import rp.ScansSource

/**
 * Only status codes 0 to 13 have a label here; any other code has no entry in this map.
 */
class ScansUseCaseImpl(
    private val source: ScansSource
) : WatchedPagedFlowProvider {

    // Display labels for the scan status codes
    private val labels = mapOf(
        0 to "نامشخص",
        1 to "درحال بررسی",
        2 to "تایید اپراتور",
        3 to "رد اپراتور",
        4 to "حذف اپراتور",
        5 to "رد نهایی",
        6 to "حذف نهایی",
        7 to "شکست ترنسکد",
        8 to "شکست رد",
        9 to "شکست حذف",
        10 to "منتشر شده",
        11 to "منتشر نشده",
        12 to "مشکل فنی",
        13 to "در حال بارگذاری",
    )

    /**
     * Wrapping in flow defers calling getScans until collection, and each new collection calls it
     * again.
     */
    override fun getScansList(pageSize: Int): Flow<PagingData<Any>> = flow {
        emitAll(source.getScans(pageSize, labels))
    }
}
