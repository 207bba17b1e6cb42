/*
 * A callback that passes the fragment's analytics to s2_2.i when invoked.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.compose.runtime.s2_2

internal class PlayerEventListener1(private val fragment: EpisodeFragment) : () -> Unit {
    override fun invoke() {
        s2_2.i(fragment.analytics())
    }

}
