package cache.keys

import coil.request.Options
import java.io.File

/**
 * A [Keyer] for [File]s. You can set [useLastModified] to `false` if your file is never changed,
 * so that we don't need to access the file to determine the cache key.
 */
class FileKeyer(
    private val useLastModified: Boolean,
) : Keyer<File> {

    override fun key(data: File, options: Options): String {
        // A missing file gives lastModified() of 0, so a key still forms. An edit changes the
        // timestamp and therefore the key.
        if (useLastModified) {
            // Include the last modified date in the key to invalidate the cached file
            // if the file is modified.
            return "${data.path}:${data.lastModified()}"
        }
        // Path only: edits to the file keep hitting the old cached entry.
        return data.path
    }

}
