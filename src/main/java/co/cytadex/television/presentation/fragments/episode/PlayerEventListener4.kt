/*
 * A callback that passes the fragment's analytics and the fullScreen flag to s2_2.k on each call.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.compose.runtime.s2_2

internal class PlayerEventListener4(private val fragment: EpisodeFragment) : (fullScreen: Boolean) -> Unit {
    override fun invoke(fullScreen: Boolean) {
        s2_2.k(fragment.analytics(), fullScreen)
    }

}
