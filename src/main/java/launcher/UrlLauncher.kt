package launcher

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link in the app that handles it (written from its caller, the update dialog's `PopulateViewAction`): with no
 * such app, `startActivity` throws `ActivityNotFoundException`, which the caller handles.
 */
object UrlLauncher {
    fun open(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
