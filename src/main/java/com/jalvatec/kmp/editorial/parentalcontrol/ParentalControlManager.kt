package com.jalvatec.kmp.editorial.parentalcontrol

import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class ParentalControlManager(
    private val store: ParentalControlStore,
    private val ageRepository: DataCodec,
) {
    /** The stored parental-control settings, as the kids screens read them. */
    val preferences: ParentalControlStore get() = store

    /**
     * Applies the selected parental-control verification flow.
     *
     * When Kids Mode is enabled and [verifyPin] matches the stored PIN, the stored PIN is cleared
     * and the verification state is reset. Otherwise [verifyPin] is stored and Kids Mode is
     * enabled with the given settings.
     */
    suspend fun applyVerificationSelection(
        verifyPin: String?,
        pin: String?,
        endAge: String?,
        startAge: String?,
    ) {
        // Both values are always read; the stored PIN is collected even when Kids Mode is off.
        val isVerificationEnable = isKidsModeEnabled() and (store.getSelectedRestrictionId().first() == verifyPin)
        if (!isVerificationEnable) {
            store.setSelectedRestrictionId(verifyPin)
            enableKidsMode(pin, endAge, startAge)
        } else {
            store.setSelectedRestrictionId(null)
            store.disableKidsMode()
        }
    }

    /**
     * Persists the PIN and any given age settings.
     */
    suspend fun enableKidsMode(pin: String?, endAge: String?, startAge: String?) {
        store.enableKidsMode(pin)
        endAge?.let { store.setEndAge(it) }
        startAge?.let { store.setStartAge(it) }
    }

    /**
     * Resolves the stored end-age setting or falls back to a default from app config.
     */
    suspend fun getEndAge(): String {
        return ageRepository.countItems(AppConfigDefaults.kidsAgeLimit).toString().let {
            store.getEndAge().firstOrNull() ?: it
        }
    }

    /**
     * Resolves the stored start-age setting, defaulting to `"0"` when absent.
     */
    suspend fun getStartAge(): String {
        return store.getStartAge().firstOrNull() ?: "0"
    }

    /**
     * Returns true when the stored parental-control status is [ParentalControlStatus.ENABLED].
     */
    suspend fun isKidsModeEnabled(): Boolean {
        return store.getKidsModeStatus().first() == ParentalControlStatus.ENABLED
    }
}
