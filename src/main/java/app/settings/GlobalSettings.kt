package app.settings

import di.Koin

object GlobalSettings {
    /**
     * Null until something assigns it, so every reader must handle null.
     */
    var settings: Koin? = null
}
