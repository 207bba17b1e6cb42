package com.jalvatec.kmp.utility.di

import com.jalvatec.kmp.utility.DateFormatter
import if_.a_2
import io.sentry.config.b_2

/** Common DI module registering cross-cutting utility components. */
val utilityCommonModule: a_2 = b_2.o {

    // single keeps one shared DateFormatter for the whole Koin container.
    single { DateFormatter() }
}
