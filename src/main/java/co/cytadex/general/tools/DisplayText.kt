package co.cytadex.general.tools

import android.util.Base64

/**
 * A guide text as the server sends it (URL-safe Base64), decoded for display; the text itself when it is not
 * Base64 (the rule of `GetEpgByDescriptorUseCaseImpl`). Written from its caller, the older guide's `EpgEmit`.
 */
fun String.formatForDisplay(): String = try {
    String(Base64.decode(this, Base64.URL_SAFE))
} catch (e: Exception) {
    this
}
