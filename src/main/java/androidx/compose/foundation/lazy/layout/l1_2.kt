package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.unit.dp
import app.design.tokens.DesignTokens
import java.util.Base64
import net.jalvatec.commons.designsystem.newDs.components.slideshow.BulletState
import net.jalvatec.commons.designsystem.newDs.components.slideshow.BulletStyle
import org.json.JSONObject

/**
 * Reads the signed-in user's id from an access token (a JWT, with or without its "Bearer" prefix).
 */
class l1_2 {

    companion object {
        /** The token's "suid" claim; an empty string for a missing or unreadable token. */
        @JvmStatic
        fun userIdFromToken(token: String?): String = runCatching {
            val payload = token!!.split("Bearer").last().trim().split('.')[1]
            JSONObject(String(Base64.getUrlDecoder().decode(payload))).optString("suid")
        }.getOrDefault("")

        /**
         * The slideshow bullet of a state from the theme: the active one a long bar in the content
         * colour, the ones beside it dots in the secondary colour, the rest fainter dots.
         */
        @JvmStatic
        fun bulletStyle(state: BulletState, tokens: DesignTokens): BulletStyle {
            val content = tokens.colors.content
            return when (state) {
                BulletState.ACTIVE -> BulletStyle(16.dp, 6.dp, tokens.spacing.xxSmall, content.primary)
                BulletState.COMPLETED -> BulletStyle(6.dp, 6.dp, tokens.spacing.xxSmall, content.secondary)
                BulletState.DEFAULT -> BulletStyle(6.dp, 6.dp, tokens.spacing.xxSmall, content.tertiary)
            }
        }
    }
}
