/*
 * Turns a resource id into an android.resource URI in this app's package, or returns null for
 * unknown ids.
 */
package td

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.request.Options

class ResourceIdMapper : Mapper<Int, Uri> {

    override fun map(data: Int, options: Options): Uri? {
        val context = options.context
        val resources = context.resources
        return try {
            // Called only to validate the id; an unknown id throws NotFoundException, which is
            // caught below.
            resources.getResourceEntryName(data) ?: return null
            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://${context.packageName}/$data")
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
