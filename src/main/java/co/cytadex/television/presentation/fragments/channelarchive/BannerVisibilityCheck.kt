/*
 * For an empty URL this returns false and opens nothing; for any other URL it opens the link
 * through the fragment and returns true.
 */
package co.cytadex.television.presentation.fragments.channelarchive

class BannerVisibilityCheck(private val fragment: ChannelArchiveFragment) : (String) -> Boolean {
    override fun invoke(url: String): Boolean {
        return if (url.length == 0) {
            false
        } else {
            fragment.openLink(url)
            true
        }
    }
}
