package com.jalvatec.kmp.myvideos.domain.useCase

import co.cytadex.ugc.presentation.UgcFlowMapper
import datasource.ContinueWatchPagingProvider

class ScansPagerFactoryImpl(
    private val dataSource: ContinueWatchPagingProvider
) : ScansPagerFactory {
    /**
     * The provider is called anew for every mapper rather than being shared between calls.
     */
    override fun invoke(): UgcFlowMapper = UgcFlowMapper(dataSource(), 3)
}
