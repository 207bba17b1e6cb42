package com.jalvatec.kmp.myvideos.data.repository

import com.jalvatec.kmp.PagerUtils
import com.jalvatec.kmp.myvideos.data.paging.SubscriptionsPagingSource
import com.jalvatec.kmp.myvideos.data.source.LibraryRemoteSource
import repository.ScansRepository

/** Pages the followed programs from the library's remote source; each refresh builds a new paging source. */
class ScansRepositoryImpl(private val remoteSource: LibraryRemoteSource) : ScansRepository {
    override fun getScansPaging() = PagerUtils.pagingFlow { SubscriptionsPagingSource(remoteSource) }
}
