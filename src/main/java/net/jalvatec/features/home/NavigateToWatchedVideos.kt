/*
 * When called, moves from the library screen to the watched videos screen with no arguments.
 */
package net.jalvatec.features.home

import net.jalvatec.R

class NavigateToWatchedVideos(
    private val fragment: MyVideosFragment
): () -> Unit {
    override fun invoke() {
        fragment.postNavigate(
            R.id.LibraryFragment,
            R.id.action_libraryFragment_to_watchedVideosFragment,
            null
        )
    }
}
