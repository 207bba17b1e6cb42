/*
 * Favorite state for one clip, with a loading flag and snackbar message.
 */
package shorts.state

data class ShortsFavoriteViewState(
    val clipId: String? = null,
    val isLoading: Boolean = false,
    val isFavorite: Boolean? = null,
    val message: String? = null,
    val showSnack: Boolean = false,
)
