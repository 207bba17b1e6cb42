/*
 * Declares the typed keys under which the app keeps scroll state, auth token data, session and
 * user activity counters, a migration status and configuration values in a Preferences store.
 */
package com.jalvatec.kmp.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The string name is what gets persisted, so changing a name string leaves values stored under the
 * old one unreachable, while renaming a property does not.
 */
object PreferencesKeys {
    val shortsHasScrolled = booleanPreferencesKey("shorts_has_scrolled")
    val token = stringPreferencesKey("tw_token")
    val tokenExpiry = longPreferencesKey("tw_token_exp")
    val liveSession = stringPreferencesKey("tw_x_live_session")
    val userStatus = stringPreferencesKey("tw_user_status")
    val userActiveWeekNumber = intPreferencesKey("tw_user_active_week_number")
    val userCurrentActiveFrequency = intPreferencesKey("tw_user_current_active_frequency")
    val lastAcquisitionWeekNumber = intPreferencesKey("tw_last_acquisition_week_number")
    val contentWatchCount = intPreferencesKey("content_watch_count")
    /**
     * Stored as a plain string, so its allowed values are set by whoever writes it.
     */
    val migrationStatus = stringPreferencesKey("download_migration_status")
    val appConfig = stringPreferencesKey("app_config")
    val sazehConfigHash = stringPreferencesKey("sazeh_config_hash")
}
