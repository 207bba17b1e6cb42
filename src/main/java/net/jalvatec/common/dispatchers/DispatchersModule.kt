package net.jalvatec.common.dispatchers

import A1.s_2
import if_.a_2
import io.sentry.config.b_2
import kotlinx.coroutines.P_2
import kotlinx.coroutines.y_2

/**
 * Koin Module for Thread Dispatchers
 */
val dispatcherModule: a_2 = b_2.o {
    // Both definitions bind y_2, so only the qualifier tells them apart where they are injected.
    single<y_2>(s_2.z(TWDispatchers.IO)) { P_2.c }
    single<y_2>(s_2.z(TWDispatchers.Default)) { P_2.a }
}
