/*
 * Handles a fixed set of permissions given at construction. It checks whether they are all granted
 * and, if not, either launches a request through resultCallback or shows a dialog pointing the
 * user to the app's settings page. Shared preferences fetched from Koin remember, per permission,
 * whether a request was already launched, whether the notification prompt was offered, and how
 * often the notification settings dialog appeared. requestPermissions acts on the first
 * still-denied permission only and then returns. resultCallback must be set beforehand, or the
 * request branch does nothing.
 */
package co.cytadex.general.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import co.cytadex.general.R
import co.cytadex.general.alertdialog.TwAlertDialog
import d.c_2
import m0.a_2
import org.koin.java.KoinJavaComponent

class PermissionHelper(private val activity: Activity, private vararg val permissions: String) {
    /**
     * Resolved lazily, so Koin is queried only on first use in requestPermissions.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java)
    }
    var resultCallback: c_2<Array<String>>? = null

    fun hasAllPermissions(): Boolean {
        // Before Android M, permissions are granted at install time, so they count as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true

        permissions.forEach {
            if (a_2.a(activity, it) != PackageManager.PERMISSION_GRANTED)
                return false
        }
        return true
    }

    fun requestPermissions(
        positiveAction: () -> Unit,
        cancelAction: () -> Unit
        ) {

        val permissionsToRequest = ArrayList<String>()
        permissions.forEach {
            if (a_2.a(activity, it) == PackageManager.PERMISSION_DENIED)
                permissionsToRequest.add(it)
        }

        val permissionsArray = permissionsToRequest.toTypedArray()

        // With nothing denied there is nothing to ask, and neither callback runs.
        if (permissionsArray.isEmpty()) return

        // The loop body always returns, so only the first denied permission is examined, and its
        // state decides the outcome for the whole array.
        for (it in permissionsArray) {
            val shouldShowPermissionRationale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                activity.shouldShowRequestPermissionRationale(it)
            else
                false
            // The key is the permission name plus the suffix, e.g.
            // "android.permission.CAMERApermission"; it is false until a request has been
            // launched.
            val permissionRequested = sharedPreferences.getBoolean("${it}permission", false)

            val eligibility = sharedPreferences.getBoolean("notification_eligibility", true)
            // The notification permission is offered once: the first pass stores eligibility
            // false, and a later call where it is the first denied permission runs cancelAction
            // and returns.
            if (it == Manifest.permission.POST_NOTIFICATIONS && !eligibility){
                cancelAction()
                return
            }
            if (it == Manifest.permission.POST_NOTIFICATIONS){
                sharedPreferences.edit().putBoolean("notification_eligibility",false).apply()
            }

            // No rationale but already requested means the system prompt will no longer appear, so
            // the user is sent to settings instead.
            if (!shouldShowPermissionRationale && permissionRequested) {

                    //never ask again
                    for (p in permissionsArray) {
                        // Each denied permission gets its own dialog; permissions without a case
                        // here are skipped silently.
                        when (p) {
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO -> {
                                showNeverAskAgainDialog(activity,
                                    " " + activity.resources.getString(R.string.cam_move_permission_approve),
                                    positiveAction,
                                    cancelAction)
                            }

                            Manifest.permission.POST_NOTIFICATIONS -> {

                                val count = sharedPreferences.getInt(p, 0)
                                // The count is stored under the bare permission name. Counts 0 to
                                // 2 show the dialog, and 3 or more run cancelAction. It increments
                                // either way, e.g. with count 3 the call cancels and stores 4.
                                if (count < 3) {
                                    val permissionApprove = " " + activity.resources.getString(R.string.notification_permission_approve)
                                    showNeverAskAgainDialog(
                                        activity,
                                        permissionApprove,
                                        positiveAction,
                                        cancelAction
                                    )
                                } else {
                                    cancelAction()
                                }
                                val newCount = count + 1
                                sharedPreferences.edit().putInt(p, newCount).apply()
                            }
                        }
                    }

            } else {
                resultCallback?.let { launcher ->
                    launcher.a(permissionsArray)
                    // Only the first array entry is marked as requested, and only when a callback
                    // exists.
                    sharedPreferences.edit().putBoolean("${permissionsArray[0]}permission", true).apply()
                }
            }
            return
        }
    }

    companion object {
        /**
         * From Android 13, reading video uses READ_MEDIA_VIDEO in place of the broad storage
         * permission.
         */
        val storagePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        else
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

        val notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

        private fun showNeverAskAgainDialog(activity: Activity, message: String, positiveAction: (() -> Unit)?, cancelAction: (() -> Unit)?) {
            val builder = TwAlertDialog(activity)
            builder.title = activity.resources.getString(R.string.permission_required)
            builder.message = message
            builder.positiveText = activity.resources.getString(R.string.setting)
            // Opens this app's details page in system settings. NEW_TASK and NO_HISTORY start it
            // in its own task and keep it off the back stack once left. positiveAction then runs,
            // and the dialog dismisses itself.
            builder.positiveCallBack = {
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", activity.packageName, null)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                }.also {
                    activity.startActivity(it, null)
                }
                positiveAction?.invoke()
            }
            builder.negativeText = activity.resources.getString(R.string.cancel)
            builder.negativeCallBack = { cancelAction?.invoke() }
            builder.setupViews()
            builder.show()
        }
        /**
         * For callers that need only a cancel path: nothing extra runs after the settings page is
         * opened.
         */
        fun requestPermissionsWithDefault(
            permissionHelper: PermissionHelper,
            cancelAction: () -> Unit = {}
        ) {
            permissionHelper.requestPermissions(
                { /* do nothing */ },
                cancelAction
            )
        }
    }
}
