package provider

import android.net.Uri
import callback.StringResolver

/**
 * The app's StringResolver (its Koin definition binds it so): marks a UGC page's address as opened from the app,
 * "A" becoming "A?isFromMobile=true", the form the UGC screens compare against.
 */
class PrimaryProvider : StringResolver {
    override fun resolve(string: String): String =
        Uri.parse(string).buildUpon().appendQueryParameter("isFromMobile", "true").build().toString()
}
