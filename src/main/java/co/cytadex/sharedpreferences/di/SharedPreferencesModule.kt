/*
 * Provides one private SharedPreferences file through Koin, so every injected SharedPreferences
 * reads and writes one store.
 */
package co.cytadex.sharedpreferences.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val SharedPreferencesModule = module {
    single<SharedPreferences> {
        androidContext().getSharedPreferences(
            "JalvatecPlusApplication",
            Context.MODE_PRIVATE
        )
    }
}
