/*
 * Attaches three handlers, each bound to this fragment, to fields a, b and c of the given pl.b_2
 * instance.
 */
package co.cytadex.television.presentation.fragments.channelarchive

class PlayerEventListenerSetup(private val fragment: ChannelArchiveFragment) : (pl.b_2) -> Unit {
    override fun invoke(playerEventListener: pl.b_2) {
        playerEventListener.a = PlayerEventHandler1(fragment)
        playerEventListener.b = PlayerEventHandler2(fragment)
        playerEventListener.c = PlayerEventHandler3(fragment)
    }
}
