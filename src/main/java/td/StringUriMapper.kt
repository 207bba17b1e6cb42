/*
 * Parses any string into a Uri; Uri.parse does not validate it.
 */
package td

import android.net.Uri
import coil.request.Options

class StringUriMapper : Mapper<String, Uri> {

    override fun map(data: String, options: Options): Uri = Uri.parse(data)
}
