/*
 * Gives non-Koin code a PaginationSizeProvider, which Koin resolves lazily on first access.
 */
package com.jalvatec.kmp

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SizeProviderLocator : KoinComponent {
    val sizeProvider: PaginationSizeProvider by inject()
}
