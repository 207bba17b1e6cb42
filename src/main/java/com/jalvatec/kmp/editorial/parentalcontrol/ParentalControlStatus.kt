/*
 * Gives a two-valued kids-mode status plus six Preferences DataStore keys; each key's name string
 * is what the store persists, so renaming one stops earlier saved values being read.
 */
package com.jalvatec.kmp.editorial.parentalcontrol

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Whether kids mode is on; the companion holds the DataStore keys of the parental-control settings. */
enum class ParentalControlStatus {
    ENABLED,
    DISABLED;

    companion object {
        val modeKey = stringPreferencesKey("parental_control_mode")
        val targetPageKey = stringPreferencesKey("parental_control_target_page")
        val startAgeKey = stringPreferencesKey("parental_control_start_age")
        val endAgeKey = stringPreferencesKey("parental_control_end_age")
        /**
         * The only Int key; the others are string keys, so the start and end ages are stored as
         * text.
         */
        val tooltipShownCountKey = intPreferencesKey("parental_control_tooltip_shown_count")
        val restrictionIdKey = stringPreferencesKey("parental_control_restriction_id")
    }
}
