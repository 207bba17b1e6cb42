package com.jalvatec.kmp

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

/**
 * The device class and the configured page sizes of PaginationSizeProvider, and the pager the
 * repositories build from a page size.
 */
object AppDispatchers {
    private val resolvedType by lazy { DeviceTypeResolver.resolveDeviceType() }

    fun deviceType(): DeviceType = resolvedType

    /** The list page size of this device class (the logic append size of the remote config). */
    fun pageSize(): Int = when (resolvedType) {
        DeviceType.PHONE -> PaginationSizeProvider.Phone.firstPageSize
        DeviceType.TABLET -> PaginationSizeProvider.Tablet.firstPageSize
        DeviceType.TV -> PaginationSizeProvider.TV.firstPageSize
    }

    /** The search result size of this device class. */
    fun maxPageSize(): Int = when (resolvedType) {
        DeviceType.PHONE -> PaginationSizeProvider.Phone.sixthPageSize
        DeviceType.TABLET -> PaginationSizeProvider.Tablet.sixthPageSize
        DeviceType.TV -> PaginationSizeProvider.TV.sixthPageSize
    }

    fun <R : Any> pagingFlow(
        pageSize: Int = pageSize(),
        prefetchDistance: Int = pageSize,
        pagingSourceFactory: () -> PagingSource<Int, R>
    ): Flow<PagingData<R>> = Pager(
        config = PagingConfig(pageSize = pageSize, prefetchDistance = prefetchDistance, enablePlaceholders = false),
        pagingSourceFactory = pagingSourceFactory
    ).flow
}
