package td

import android.net.Uri
import coil.request.Options
import coil.util.h
import java.io.File

class UriFileMapper : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
        // Only scheme-less or file URIs with an absolute path and at least one segment qualify,
        // and h.isAssetUri must be false.
        if (!h.isAssetUri(data) && (data.scheme == null || data.scheme == "file") && data.path.orEmpty().startsWith(
                '/',
            ) && data.pathSegments.firstOrNull() != null
        ) {
            // A scheme-less URI becomes a File built from its full string form.
            return when (data.scheme) {
                "file" -> data.path?.let(::File)
                else -> File(data.toString())
            }
        }
        return null
    }
}
