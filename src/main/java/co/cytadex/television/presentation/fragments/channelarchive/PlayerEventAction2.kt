/*
 * A no-argument callback that passes the owning fragment's analytics object to s2_2.m.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import androidx.compose.runtime.s2_2

internal class PlayerEventAction2(private val owner: ChannelArchiveFragment) : () -> Unit {
    override fun invoke() {
        s2_2.m(owner.analytics)
    }
}
