/*
 * Koin module registering one SharedPreferencesSettings singleton, built from the
 * SharedPreferences, TokenRefresher and UserStateDefaults that the container must also provide,
 * otherwise resolving it fails.
 */
package app.di9

import android.content.SharedPreferences
import app.settings2.SharedPreferencesSettings
import auth.TokenRefresher
import org.koin.core.module.Module
import org.koin.dsl.module
import userstate.UserStateDefaults

object AppModuleHolder {

    val instance: Module = module {

        single {
            SharedPreferencesSettings(
                preferences = get<SharedPreferences>(),
                tokenRefresher = get<TokenRefresher>(),
                userStateDefaults = get<UserStateDefaults>()
            )
        }
    }
}
