package androidx.compose.foundation.lazy.layout

import java.util.Base64
import org.json.JSONObject

/**
 * Reads the signed-in user's id from an access token (a JWT, with or without its "Bearer" prefix).
 */
class l1_2 {

    companion object {
        /** The token's "suid" claim; an empty string for a missing or unreadable token. */
        @JvmStatic
        fun q(token: String?): String = runCatching {
            val payload = token!!.split("Bearer").last().trim().split('.')[1]
            JSONObject(String(Base64.getUrlDecoder().decode(payload))).optString("suid")
        }.getOrDefault("")
    }
}
