/*
 * When called, moves from the library screen to the user's own UGC videos screen with no
 * arguments.
 */
package net.jalvatec.features.home

import net.jalvatec.R

class NavigateToMyUgcVideos(private val fragment: MyVideosFragment): () -> Unit {
    override fun invoke() {
        fragment.postNavigate(
            R.id.LibraryFragment,
            R.id.action_libraryFragment_to_myUGCVideosFragment,
            null
        )
    }
}
