/*
 * Contract for reading the current locales and parsing tags into Locale.
 */
package app.locale

import java.util.Locale

internal interface LocaleProvider {

    /**
     * Gets locales.
     */
    fun getLocales(): LocaleListCompat

    fun parseLocale(key: String): Locale
}
