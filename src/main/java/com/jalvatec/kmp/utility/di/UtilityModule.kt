package com.jalvatec.kmp.utility.di

import app.datetime.PersianDateFormatter as DateFormatter
import org.koin.dsl.module
import org.koin.core.module.Module

/** Common DI module registering cross-cutting utility components. */
val utilityCommonModule: Module = module {

    // single keeps one shared DateFormatter for the whole Koin container.
    single { DateFormatter() }
}
