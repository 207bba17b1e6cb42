package com.jalvatec.kmp.editorial.parentalcontrol

import co.cytadex.ugc.presentation.UgcFlowMapper
import com.jalvatec.kmp.analytics.nsm.data.source.ActivationFrequencyFlow
import com.jalvatec.kmp.analytics.nsm.data.source.ContentWatchCountFlow
import com.jalvatec.kmp.analytics.nsm.data.source.LastAcquisitionWeekFlow
import com.jalvatec.kmp.analytics.nsm.data.source.MappedFlow
import com.jalvatec.kmp.analytics.nsm.data.source.ParentalMappedFlow

interface ParentalControlStore {
    suspend fun savePin(value: String?)
    fun getStoredPinFlow(): MappedFlow

    suspend fun saveStartAge(value: String?)
    fun getStartAgeSource(): ContentWatchCountFlow

    suspend fun saveEndAge(value: String?)
    fun getEndAgeSource(): LastAcquisitionWeekFlow

    suspend fun clearVerificationState()
    suspend fun updatePin(value: String?)

    fun getKidsModeStatus(): UgcFlowMapper
    fun getSettingsSource(): ParentalMappedFlow
    fun getAgeSettings(): ActivationFrequencyFlow

    suspend fun resetParentalControl()
}
