/*
 * Supplies the device's preferred locales as a LocaleListCompat and parses language tags into
 * Locale objects. It rebuilds the wrapped list only when the platform hands back a different
 * LocaleList instance.
 */
package app.locale

import android.os.LocaleList
import java.util.Locale

internal class AndroidLocaleProvider : LocaleProvider {
    private var localeList: LocaleList? = null

    private var cachedLocales: LocaleListCompat? = null
    private val lock = Object()

    override fun getLocales(): LocaleListCompat {
        val platformLocales = LocaleList.getDefault()
        synchronized(lock) {
            // The comparison is by identity, so only a new LocaleList object from the platform
            // causes a rebuild. The check and the reuse of the cache both happen under the lock.
            if (cachedLocales == null || platformLocales !== localeList) {
                cachedLocales = LocaleListCompat(List(platformLocales.size()) { index ->
                    LocaleItem(platformLocales[index])
                }).also { localeList = platformLocales }
            }
            return cachedLocales!!
        }
    }

    override fun parseLocale(tag: String): Locale = Locale.forLanguageTag(tag).also {
        // An undetermined tag is not rejected.
        it.toLanguageTag() == "und"
    }
}
