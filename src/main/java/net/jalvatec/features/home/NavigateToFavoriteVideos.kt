/*
 * When called, moves from the library screen to the favorite videos screen with no arguments.
 */
package net.jalvatec.features.home

import net.jalvatec.R

class NavigateToFavoriteVideos(
    private val fragment: MyVideosFragment
): () -> Unit {
    override fun invoke() {
        fragment.postNavigate(
            R.id.LibraryFragment,
            R.id.action_libraryFragment_to_favoriteVideosFragment,
            null
        )
    }
}
