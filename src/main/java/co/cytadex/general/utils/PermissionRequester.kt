/*
 * Checks and requests a fixed set of runtime permissions for one activity, and treats
 * POST_NOTIFICATIONS as absent below Android 13. requestPermissions gathers the permissions still
 * denied and lets the first of them pick the path: ask the system through permissionLauncher, show
 * the settings dialog for a permission that was launched before and gets no system rationale, or
 * cancel. Flags in the shared preferences record which permissions were launched and whether the
 * notification prompt was offered, so repeat calls behave differently. permissionLauncher must be
 * set before a request for a system prompt to appear.
 */
package co.cytadex.general.utils

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.dialog.ConfirmDialog
import androidx.core.content.ContextCompat
import net.jalvatec.R
import org.koin.java.KoinJavaComponent
import androidx.activity.result.ActivityResultLauncher

class PermissionRequester(
    private val activity: FragmentActivity,
    private val permissions: Array<String>
) {
    /**
     * Resolved from Koin on first use, so building a requester does not touch the preferences.
     */
    @get:JvmName("preferencesValue")
    private val preferences by lazy { KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java) }

    companion object {
        /**
         * True for the notification permission on releases before it was a runtime permission, so
         * callers neither check nor request it there.
         */
        fun isNotificationSkipped(permission: String): Boolean {
            return (permission == Manifest.permission.POST_NOTIFICATIONS) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        }

        fun showPermissionRationaleDialog(
            activity: FragmentActivity, message: String, positive: () -> Unit, negative: () -> Unit
        ) {
            val confirmDialog = ConfirmDialog(activity).apply {
                title = activity.resources!!.getString(R.string.permission_required_title)
                description = message
                positiveText = activity.resources!!.getString(R.string.go_to_setting)
                    positiveCallback = positive
                negativeText = activity.resources!!.getString(R.string.cancel_permission)
                negativeCallback = negative
            }
            confirmDialog.setupContent()
            confirmDialog.show()
        }

        /**
         * Empty before Android 13, so a requester built from it always reports the permissions as
         * granted.
         */
        val NOTIFICATION_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        else emptyArray()

        /**
         * On Android 13 and later only video read access is asked for; older releases use the
         * general storage read permission.
         */
        val STORAGE_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private fun getPreferences(): SharedPreferences {
        return preferences
    }

    /**
     * Below Android 6, and for an empty list, this returns true; otherwise the first denied
     * permission that is not skipped makes it false.
     */
    fun hasPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                if (!isNotificationSkipped(permission)) {
                    val hasPerm = ContextCompat.checkSelfPermission(activity, permission)
                    if (hasPerm != PackageManager.PERMISSION_GRANTED) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * While null, the system-prompt path returns without launching anything or calling either
     * callback.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    fun requestPermissions(
        onGranted: (() -> Unit)?,
        cancelAction: () -> Unit
    ) {

        // When nothing is left to grant, the method returns without invoking either callback.
        val toBeGrantedPermissions = permissions
            .filter {
                !isNotificationSkipped(it) && ContextCompat.checkSelfPermission(
                    activity, it
                ) == PackageManager.PERMISSION_DENIED
            }.toTypedArray()
        if (toBeGrantedPermissions.isNotEmpty()) {
            for (permission in toBeGrantedPermissions) {
                val isNotificationSkipped = isNotificationSkipped(permission)
                // An IllegalArgumentException from the rationale query counts as no rationale.
                val showRationaleAllowed = try {
                    !isNotificationSkipped && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(
                        permission
                    )
                } catch (e: IllegalArgumentException) {
                    false
                }
                // The flag is written after an earlier launch of this permission, so together with
                // a false rationale result it sends the flow to the app's own dialog.
                var blocked = !isNotificationSkipped && getPreferences().getBoolean("$permission" + "permission", false)

                if (!isNotificationSkipped){
                    val notificationEligibility = getPreferences().getBoolean("notification_eligibility", true)
                    // The notification prompt is offered once: the first pass clears the
                    // eligibility flag, and any later call that reaches here with the permission
                    // still denied cancels at once.
                    if (permission == Manifest.permission.POST_NOTIFICATIONS && !notificationEligibility){
                        cancelAction.invoke()
                        return
                    }else if (permission == Manifest.permission.POST_NOTIFICATIONS && notificationEligibility)
                        getPreferences().edit().putBoolean("notification_eligibility", false).apply()

                    if (!showRationaleAllowed && blocked) {
                        for (permission2 in toBeGrantedPermissions) {
                            when (permission2) {
                                Manifest.permission.POST_NOTIFICATIONS -> {
                                    var counter =
                                        getPreferences().getInt(permission2, 0)
                                    // Example: a stored count of 2 still shows the dialog and
                                    // saves 3; the next call reads 3, cancels and saves 4, so this
                                    // dialog appears at most three times.
                                    if (counter < 3) {
                                        showPermissionRationaleDialog(
                                            activity,
                                            " ${activity.resources!!.getString(R.string.POST_NOTIFICATIONS)}",
                                            { onGranted?.invoke() },
                                            cancelAction
                                        )
                                    } else
                                        cancelAction.invoke()
                                    counter++
                                    if (counter == 0) continue
                                    getPreferences().edit()
                                        .putInt(permission2, counter).apply()
                                }

                                // Either storage permission shows the storage dialog on every
                                // call, with no cap.
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.READ_MEDIA_VIDEO
                                    -> {
                                    showPermissionRationaleDialog(
                                        activity,
                                        " ${
                                            activity.resources!!.getString(R.string.READ_EXTERNAL_STORAGE)
                                        }",
                                        { onGranted?.invoke() },
                                        cancelAction
                                    )
                                }
                            }
                        }
                        return
                    }else {
                        if (permissionLauncher != null) {
                            permissionLauncher!!.launch(toBeGrantedPermissions)
                            // Only the first permission of the batch is marked as launched, so the
                            // others are not counted as blocked by this call.
                            getPreferences().edit().putBoolean(
                                "${toBeGrantedPermissions[0]}" + "permission",
                                true
                            ).apply()
                        }
                        return
                    }
                }else {
                    cancelAction.invoke()
                    return
                }
            }
        }
    }
}
