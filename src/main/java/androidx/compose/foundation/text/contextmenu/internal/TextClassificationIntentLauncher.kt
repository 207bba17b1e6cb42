/*
 * Wraps a text classification's intent in an immutable PendingIntent and sends it, through
 * PendingIntentSender from API 34 or directly before.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.view.textclassifier.TextClassification

object TextClassificationIntentLauncher {
    @JvmStatic
    fun launch(
        context: Context,
        textClassification: TextClassification
    ) {
        val intent = PendingIntent.getActivity(
            context,
            textClassification.text?.hashCode() ?: 0,
            textClassification.intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        if (Build.VERSION.SDK_INT >= 34) {
            PendingIntentSender.send(intent)
        } else {
            intent.send()
        }
    }
}
