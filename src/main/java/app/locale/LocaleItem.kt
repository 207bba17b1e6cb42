/*
 * Wraps a Locale so that equality, hashing and the text form all use its language tag. Two Locale
 * objects with the same tag therefore compare equal.
 */
package app.locale

import java.util.Locale

internal class LocaleItem(
    val locale: Locale
) {
    override fun equals(other: Any?): Boolean {
        if (other !is LocaleItem) {
            return false
        }
        return (this === other) || locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int = locale.toLanguageTag().hashCode()

    override fun toString(): String = locale.toLanguageTag()
}
