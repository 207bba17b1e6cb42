/*
 * Navigates from the channel archive screen to the favorite videos screen through the owning
 * fragment, passing no arguments.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import net.jalvatec.R

internal class FavoriteVideosNavigationAction(private val owner: ChannelArchiveFragment) : () -> Unit {
    override fun invoke() {
        owner.navigate(R.id.ChannelArchiveFragment, R.id.action_channelArchiveFragment_to_favoriteVideosFragment, null)
    }
}
