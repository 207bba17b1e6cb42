/*
 * Sends method calls to MainActivity's download channel through the Flutter engine's binary
 * messenger and records each reply in an Answer. The first test runs a download's enqueue, query
 * and cancel through the DownloadManager, then a call missing its URL and a method the channel
 * does not handle. The others run the storage-permission check at the default SDK and, with
 * SDK_INT forced lower, a check whose reply waits for the permission result and answers per grant
 * or denial.
 */
package net.jalvatec

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Application
import android.app.DownloadManager
import android.content.pm.PackageManager
import android.os.Build
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The Flutter shell's download channel: a call sent on "net.jalvatec/download" runs through Downloader. */
@RunWith(AndroidJUnit4::class)
class FlutterShellDownloadTest {
    /**
     * Stops whatever Koin context the test left, so the next test's activity build starts from
     * none.
     */
    @After fun stop() = stopKoin()

    /**
     * Keeps what the channel answered: the result, the error code only, or the not-implemented
     * mark; a reply not yet given leaves all three at their defaults.
     */
    private class Answer : MethodChannel.Result {
        var value: Any? = null
        var error: String? = null
        var notImplemented = false
        override fun success(result: Any?) { value = result }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { error = errorCode }
        override fun notImplemented() { notImplemented = true }
    }

    /**
     * Returns the Answer at once; a reply the handler gives later, after a permission result,
     * fills it in when it comes.
     */
    private fun send(activity: MainActivity, method: String, args: Map<String, Any>?) =
        Answer().also { activity.flutterEngine.dartExecutor.binaryMessenger.send("net.jalvatec/download", MethodCall(method, args), it) }

    @Test fun downloadQueryAndCancelGoThroughDownloadManager() {
        // Granted up front, so the download calls below run without asking.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric's DownloadManager numbers from 0; a real one from 1, which is what the shell expects
        activity.getSystemService(DownloadManager::class.java)!!.enqueue(DownloadManager.Request(Uri.parse("http://127.0.0.1:1/0")))

        val id = send(activity, "downloadFile", mapOf("url" to "http://127.0.0.1:1/a.mp4", "file_name" to "a.mp4", "title" to "A")).value as Long
        // A positive id shows the shell's download got an id past the 0 the earlier request took.
        assertTrue(id > 0)
        @Suppress("UNCHECKED_CAST")
        val task = send(activity, "queryDownloadTask", mapOf("id" to id)).value as Map<String, Any>
        assertEquals(id, task["id"])
        assertEquals(true, send(activity, "cancel", mapOf("id" to id)).value)
        // Once cancelled, the task is gone and the query answers null.
        assertNull(send(activity, "queryDownloadTask", mapOf("id" to id)).value)

        // A downloadFile call without a url is answered with the UNAVAILABLE error code.
        assertEquals("UNAVAILABLE", send(activity, "downloadFile", mapOf("file_name" to "b.mp4")).error)
        // A method the channel does not handle gets notImplemented.
        assertTrue(send(activity, "pause", null).notImplemented)
    }

    @Test fun fromAndroid13ACallRunsWithoutTheStoragePermission() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // At SDK_INT 35, the value the next test restores, the check answers true at once and
        // requests nothing.
        assertEquals(true, send(activity, "check_storage_permission", null).value)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test fun aCallWaitsForTheStoragePermissionAndFailsWhenItIsDenied() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Below Android 13 the write permission is still asked for.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        // The finally restores SDK_INT even when an assertion fails, since the static field would
        // otherwise carry into later tests in the same JVM.
        try {
            val held = send(activity, "check_storage_permission", null)
            // The request goes out with code 1001 and the reply stays pending.
            assertEquals(1001, shadowOf(activity).lastRequestedPermission.requestCode)
            assertNull(held.value)

            activity.onRequestPermissionsResult(1001, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
            // The denied result answers the held call with the ext_storage_permission_denied error
            // code.
            assertEquals("ext_storage_permission_denied", held.error)

            // a new page: the platform answers a second request while one is open with an empty (cancelled) result
            val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val granted = send(again, "check_storage_permission", null)
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(WRITE_EXTERNAL_STORAGE)
            // The grant is recorded before the result is delivered, so the permission is already
            // held when the activity handles it.
            again.onRequestPermissionsResult(1001, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
            assertEquals(true, granted.value)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }
}
