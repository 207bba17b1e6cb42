package com.jalvatec.kmp.myvideos.domain.useCase

import app.myvideos.model.UserUgc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.jalvatec.kmp.myvideos.data.source.LibraryRemoteSource

/**
 * Only status codes 0 to 13 have a label here; any other code has no entry in this map.
 */
class ScansUseCaseImpl(
    internal val source: LibraryRemoteSource
) : WatchedPagedFlowProvider {

    // Display labels for the scan status codes
    internal val labels = mapOf(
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
    override fun getWatchedPagedFlow(pageSize: Int): Flow<Result<List<UserUgc>>> = flow {
        // the list is one page; the server pages it by its own size
        ScansListFlowBody(this@ScansUseCaseImpl, 1).emit(this)
    }
}
