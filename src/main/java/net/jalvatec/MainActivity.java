/*
 * Bridges a Flutter method channel named "net.jalvatec/download" to a Downloader that is created
 * on first use. configureFlutterEngine registers the handler, and every incoming call goes through
 * handleDownloadCall. That method either dispatches at once when storage access is available, or
 * holds the call and its result and asks the user for the legacy write permission.
 * onRequestPermissionsResult then dispatches or fails the held call, so pendingCall and
 * pendingResult are shared between these steps. dispatchCall maps each method name to one
 * Downloader operation and answers the result once.
 */
package net.jalvatec;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.jalvatec.download.Downloader;

public final class MainActivity extends FlutterActivity {
    // Call and result held back while the storage permission request is pending
    private MethodCall pendingCall;
    private MethodChannel.Result pendingResult;
    /**
     * Holds a kotlin Lazy whose Downloader is built on the first getValue call. NONE mode means
     * the initializer runs without any locking.
     */
    private final Lazy downloader;

    public MainActivity() {

        // Zero-argument function, hence super(0), that builds a Downloader bound to this activity
        // when the Lazy first asks for it.
        final class DownloaderProvider extends Lambda<Downloader> implements Function0<Downloader> {
            DownloaderProvider() {
                super(0);
            }

            @Override
            public final Downloader invoke() {
                return new Downloader(MainActivity.this);
            }
        }
        this.downloader = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DownloaderProvider());
    }

    /**
     * checkSelfPermission returns 0 for a granted permission. For example, on API 30 without the
     * grant this returns false, while on API 33 it returns true whatever was granted.
     */
    private final boolean hasStoragePermission() {
        // Below API 23 permissions are granted at install, so no runtime check is needed.
        // From API 33 the legacy write permission is never granted and is not needed.
        return Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    /**
     * Every channel method passes this gate, including check_storage_permission. On the granted
     * path any held call is dropped without being answered, then the new call is dispatched.
     */
    private static final void handleDownloadCall(MainActivity activity, MethodCall call, MethodChannel.Result result) {
        if (activity.hasStoragePermission()) {
            activity.setPendingCall(null);
            activity.setPendingResult(null);
            activity.dispatchCall(activity.getDownloader(), call, result);
        } else {
            // Only one call is held at a time; a later call made before the answer replaces it,
            // and the replaced call is answered with an error.
            if (activity.pendingResult != null) {
                activity.pendingResult.error("UNAVAILABLE", "replaced by a later call", null);
            }
            activity.setPendingCall(call);
            activity.setPendingResult(result);
            // The request code 1001 must match the check in onRequestPermissionsResult, or the
            // held call is never answered.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
        }
    }

    /**
     * Arguments that are absent become "" for strings and 0 for ids. Each path ends in exactly one
     * of error, notImplemented or success on the result.
     */
    private final void dispatchCall(Downloader downloader, MethodCall call, MethodChannel.Result result) {
        Object value;
        if ("downloadFile".equals(call.method)) {
            String urlArgument = (String) call.argument("url");
            String url = urlArgument != null ? urlArgument : "";
            String fileNameArgument = (String) call.argument("file_name");
            String fileName = fileNameArgument != null ? fileNameArgument : "";
            String title = (String) call.argument("title");
            long downloadId = downloader.enqueueDownload(url, fileName, title != null ? title : "");
            // A non-positive id from enqueueDownload counts as failure. For example, a return of 0
            // sends the UNAVAILABLE error and nothing on success.
            if (downloadId <= 0) {
                result.error("UNAVAILABLE", "cannot download file right now", null);
                return;
            }
            // Boxed to Long before it is sent back over the channel.
            value = downloadId;
        } else if ("queryDownloadTask".equals(call.method)) {
            Number number = (Number) call.argument("id");

            // Reading the argument as Number accepts either an Integer or a Long. For example, an
            // id of 7 sent as an Integer becomes 7L here.
            long longValue = number != null ? number.longValue() : 0L;
            value = downloader.queryTask(longValue);
        } else if ("cancel".equals(call.method)) {
            Number number = (Number) call.argument("id");

            long longValue = number != null ? number.longValue() : 0L;
            value = downloader.cancel(longValue);
        } else {
            if (!"check_storage_permission".equals(call.method)) {
                result.notImplemented();
                return;
            }

            value = this.hasStoragePermission();

        }

        result.success(value);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        MainActivity activity = this;
        (new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "net.jalvatec/download")).setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
                handleDownloadCall(activity, call, result);
            }
        });
    }

    /**
     * The first call constructs the Downloader, and later calls return the same instance.
     */
    public final Downloader getDownloader() {
        return (Downloader) this.downloader.getValue();
    }

    public final void setPendingCall(MethodCall call) {
        this.pendingCall = call;
    }

    public final void setPendingResult(MethodChannel.Result result) {
        this.pendingResult = result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers with any other request code leave the held call and result untouched.
        if (requestCode == 1001) {
            // A granted answer only dispatches when a call is still held.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || this.pendingCall == null || this.pendingResult == null) {
                // A denied or an empty (cancelled) answer is answered as an error on the held
                // result.
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    MethodChannel.Result result = this.pendingResult;
                    if (result != null) {
                        result.error("ext_storage_permission_denied", null, null);
                    }
                }
            } else {
                Downloader downloader = this.getDownloader();
                MethodCall call = this.pendingCall;
                MethodChannel.Result result = this.pendingResult;
                this.dispatchCall(downloader, call, result);
            }
            // Clearing the held call and result after every 1001 answer keeps a held result from
            // being answered a second time.
            this.pendingCall = null;
            this.pendingResult = null;
        }

    }
}
