/*
 * Declares a Settings implementation built from SharedPreferences; of its three inputs, only
 * tokenRefresher is kept as a property.
 */
package app.settings2

import android.content.SharedPreferences
import auth.TokenRefresher
import userstate.UserStateDefaults

class SharedPreferencesSettings(
    preferences: SharedPreferences,
    val tokenRefresher: TokenRefresher,
    userStateDefaults: UserStateDefaults,
) : Settings
