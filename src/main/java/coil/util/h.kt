package coil.util

import android.net.Uri

/** Coil's merged URI helper that no file holds (Coil's own is internal), written from its caller. */
object h {
    /** A file URI under the app's assets (file:///android_asset/...). */
    @JvmStatic
    fun isAssetUri(uri: Uri): Boolean = uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
