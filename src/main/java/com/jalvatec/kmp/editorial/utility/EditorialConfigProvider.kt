/*
 * Keeps two editorial settings in a process-wide singleton, a string and a flag, which
 * updateEditorialConfig fills from the Koin-provided DataCodec; readers see the initial values
 * until that suspend call completes.
 */
package com.jalvatec.kmp.editorial.utility

import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.LazyThreadSafetyMode

object EditorialConfigProvider : KoinComponent {
    var enabled = false

    /**
     * Resolved from Koin on first access, so Koin must be started before updateEditorialConfig
     * first runs.
     */
    private val serviceLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<DataCodec>() }

    var editorialConfig: String = ""

    suspend fun updateEditorialConfig() {
        editorialConfig = serviceLazy.value.saveProfile(AppConfigDefaults.sportSpaceLogo)
        enabled = serviceLazy.value.saveMessage(AppConfigDefaults.sportLogoIsEnable)
    }
}
