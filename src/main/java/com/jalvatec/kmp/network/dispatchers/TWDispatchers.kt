package com.jalvatec.kmp.network.dispatchers

/**
 * Koin qualifiers of the app's coroutine dispatchers: named(TWDispatchers.IO) and so on.
 */
enum class TWDispatchers {
    IO,
    Default,
    Main,
}
