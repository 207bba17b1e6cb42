/*
 * Persists parental-control settings in a Preferences DataStore, using keys defined on
 * ParentalControlStatus. Each getter maps the DataStore's data flow, so a collector gets the
 * current value and then fresh values after later writes. Each setter works inside edit, which
 * applies its changes as one transaction. Disabling kids mode also clears the target page and age
 * range that enableKidsMode and the age setters stored.
 */
package com.jalvatec.kmp.editorial.parentalcontrol

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ParentalControlLocalDataSourceImpl(
	private val dataStore: DataStore<Preferences>
) : ParentalControlStore {

	override fun getKidsModeStatus(): Flow<ParentalControlStatus> {
		return dataStore.data.map { preferences ->
			val modeString = preferences[ParentalControlStatus.modeKey]
			// A missing key or any other stored string reads as DISABLED, so a fresh install
			// starts disabled.
			if (modeString == "ENABLED") {
				ParentalControlStatus.ENABLED
			} else {
				ParentalControlStatus.DISABLED
			}
		}
	}

	override suspend fun disableKidsMode() {
		dataStore.edit { preferences ->
			preferences[ParentalControlStatus.modeKey] = "DISABLED"
			// The restriction id and tooltip count are kept here.
			preferences.remove(ParentalControlStatus.targetPageKey)
			preferences.remove(ParentalControlStatus.startAgeKey)
			preferences.remove(ParentalControlStatus.endAgeKey)
		}
	}

	override suspend fun enableKidsMode(targetPage: String?) {
		dataStore.edit { preferences ->
			preferences[ParentalControlStatus.modeKey] = "ENABLED"
			// Passing null removes any earlier page, so getTargetPage then emits null.
			if (targetPage != null) {
				preferences[ParentalControlStatus.targetPageKey] = targetPage
			} else {
				preferences.remove(ParentalControlStatus.targetPageKey)
			}
		}
	}

	override fun getTargetPage(): Flow<String?> {
		return dataStore.data.map { preferences ->
			preferences[ParentalControlStatus.targetPageKey]
		}
	}

	override suspend fun incrementTooltipShownCount() {
		dataStore.edit { preferences ->
			val count = preferences[ParentalControlStatus.tooltipShownCountKey] ?: 0
			preferences[ParentalControlStatus.tooltipShownCountKey] = count + 1
		}
	}

	override fun getStartAge(): Flow<String?> {
		return dataStore.data.map { preferences ->
			preferences[ParentalControlStatus.startAgeKey]
		}
	}

	override suspend fun setStartAge(startAge: String) {
		dataStore.edit { preferences ->
			preferences[ParentalControlStatus.startAgeKey] = startAge
		}
	}

	override fun getEndAge(): Flow<String?> {
		return dataStore.data.map { preferences ->
			preferences[ParentalControlStatus.endAgeKey]
		}
	}

	override suspend fun setEndAge(endAge: String) {
		dataStore.edit { preferences ->
			preferences[ParentalControlStatus.endAgeKey] = endAge
		}
	}

	override fun getTooltipShownCount(): Flow<Int> {
		return dataStore.data.map { preferences ->
			preferences[ParentalControlStatus.tooltipShownCountKey] ?: 0
		}
	}

	override fun getSelectedRestrictionId(): Flow<String?> {
		return dataStore.data.map { preferences ->
			preferences[ParentalControlStatus.restrictionIdKey]
		}
	}

	override suspend fun setSelectedRestrictionId(restrictionId: String?) {
		dataStore.edit { preferences ->
			if (restrictionId != null) {
				preferences[ParentalControlStatus.restrictionIdKey] = restrictionId
			} else {
				preferences.remove(ParentalControlStatus.restrictionIdKey)
			}
		}
	}
}
