/*
 * Provides one preferences DataStore through Koin, stored under the app's files directory.
 */
package com.jalvatec.kmp.datastore.di

import android.content.Context
import com.jalvatec.kmp.datastore.createDataStore
import org.koin.core.module.Module
import org.koin.dsl.module

val datastoreModule: Module = module {
    // single avoids opening two DataStores on one file. The name keeps the .preferences_pb
    // extension that the preferences factory requires.
    single { createDataStore(producePath = {
        get<Context>().filesDir.resolve("jalvatec.preferences_pb").absolutePath
    }) }
}

/*
* Koin module for DataStore
* */
