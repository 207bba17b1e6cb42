/*
 * Turns an android.resource URI that names a resource by type and entry name into one that names
 * it by numeric id; any other URI maps to null.
 */
package td

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

class AndroidResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        return data.takeIf {
            it.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !it.authority.isNullOrBlank() &&
                it.pathSegments?.size == 2
        }?.let {
            val packageName = it.authority ?: ""
            val resId = options.context.packageManager
                .getResourcesForApplication(packageName).let { res ->
                    res.getIdentifier(it.pathSegments[1], it.pathSegments[0], packageName)
                }
            // An unknown name yields 0, which throws IllegalStateException rather than returning
            // null.
            check(resId != 0) { "Invalid android.resource URI: $data" }
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
        }
    }
}
