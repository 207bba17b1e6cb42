package com.jalvatec.kmp

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

object PagerUtils {
    /**
     * Resolved once on first use and reused for the life of the object.
     */
    private val deviceType by lazy { DeviceTypeResolver.resolveDeviceType() }

    // Adaptive page size based on device type: Mobile=15, Tablet=30, TV=50
    fun pageSizeForDevice(): Int = when (deviceType) {
        DeviceType.PHONE -> 15
        DeviceType.TABLET -> 30
        DeviceType.TV -> 50
    }

    /**
     * Creates a PagingConfig + Pager and returns a Flow<PagingData<R>>.
     * Usage: PagerUtils.pagingFlow(pagingSourceFactory = { MyPagingSource() })
     */
    fun <R : Any> pagingFlow(
        pagingSourceFactory: () -> PagingSource<Int, R>
    ): Flow<PagingData<R>> {
        // This page size only sets Pager's load hints. The sources above use their own pageSize
        // for request size and end detection.
        val config = PagingConfig(
            pageSize = 7,
            enablePlaceholders = false
        )

        // A PagingSource is single-use, so the factory must return a new instance on each
        // invalidation.
        return Pager(
            config = config,
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }
}
