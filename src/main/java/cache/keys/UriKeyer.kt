package cache.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

/**
 * A [Keyer] that uses [Uri.toString] as the cache key.
 */
class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        // Even with the same url, the image may be different in dark/light mode, so it needs to be distinguished in the cache
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val resources = options.context.resources
            // Only the night-mode bits of uiMode are kept, e.g. suffix -32 for night and -16 for
            // not night.
            val orientation = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return "${data}-${orientation}"
        }
        // Other schemes key on the full string, so any difference in the string makes a separate
        // entry.
        return data.toString()
    }

}
