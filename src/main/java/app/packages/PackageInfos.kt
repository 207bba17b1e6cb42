/*
 * Fetches a package's PackageInfo with no extra flags, using the PackageInfoFlags overload on API
 * 33 and later and the deprecated int overload on older releases.
 */
package app.packages

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

object PackageInfos {
    fun getPackageInfoOrThrow(
        packageManager: PackageManager,
        packageName: String
    ): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L))!!
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0)!!
        }
    }
}
