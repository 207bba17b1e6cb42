/*
 * Chooses the provider once: AndroidLocaleProvider on API 24 and later, otherwise ve_2.
 */
package app.locale

import android.os.Build
import com.google.android.gms.internal.pal.ve_2

internal object LocaleProviders {
    val provider: LocaleProvider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        AndroidLocaleProvider()
    } else {
        ve_2()
    }
}
