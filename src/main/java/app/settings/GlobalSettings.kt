/*
 * Process-wide slot for a Koin instance, null until some caller assigns it.
 */
package app.settings

import org.koin.core.Koin

object GlobalSettings {
    var settings: Koin? = null
}
