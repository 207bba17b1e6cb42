/*
 * Wraps the given locales, in order, into a platform LocaleList.
 */
package androidx.compose.foundation.text.selection;

import android.os.LocaleList;

import java.util.Locale;

public final class p_2 {
    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }
}
