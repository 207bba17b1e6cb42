/*
 * Builds a platform LocaleSpan from a given locale list; the static method b has an empty body.
 */
package androidx.compose.foundation.text.selection;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

public final class q_2 {
    public static LocaleSpan createLocaleSpan(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }

    public static void b() {
    }
}
