/*
 * Finds activities that accept ACTION_PROCESS_TEXT for plain text and keeps only those this app
 * may start. The results keep the package manager's order, in a list presized to the unfiltered
 * count.
 */
package app.textaction

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

public class ProcessTextQuery {
    public companion object {
        @JvmStatic
        public fun queryProcessTextActivities(context: Context): ArrayList<ResolveInfo> {
            val intent = Intent(Intent.ACTION_PROCESS_TEXT)
            intent.type = "text/plain"
            // Flags 0 applies no extra match restriction such as MATCH_DEFAULT_ONLY.
            val processTextActivities = context.packageManager.queryIntentActivities(
                intent,
                0
            )
            return processTextActivities.filterTo(ArrayList(processTextActivities.size)) {
                // Activities of our own app are always kept.
                val activityInfo = it.activityInfo
                if (context.packageName == activityInfo.packageName) {
                    return@filterTo true
                }
                // Filter activities that are not exported.
                if (!activityInfo.exported) {
                    return@filterTo false
                }
                // Filter protected by a permission that we can't get.
                val permission = activityInfo.permission
                // A null permission means none is required; otherwise the activity is kept only
                // when this app holds that permission.
                if (permission != null && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return@filterTo false
                }
                true
            }
        }
    }
}
