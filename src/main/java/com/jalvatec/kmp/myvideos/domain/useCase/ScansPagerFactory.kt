package com.jalvatec.kmp.myvideos.domain.useCase

import co.cytadex.ugc.presentation.UgcFlowMapper

/**
 * Builds the mapper that feeds the scans pager on each call.
 */
interface ScansPagerFactory {
    operator fun invoke(): UgcFlowMapper
}
