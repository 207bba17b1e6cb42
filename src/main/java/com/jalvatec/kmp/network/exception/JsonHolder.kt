/*
 * Gives extractErrorMessage one Json instance, taken from Koin on first use, so Koin must be
 * started before then.
 */
package com.jalvatec.kmp.network.exception

import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import kotlin.LazyThreadSafetyMode

internal object JsonHolder : KoinComponent {
    // Resolved once from the Koin container
    val json: Json by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<Json>()
    }
}
