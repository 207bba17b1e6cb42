package co.cytadex.player.ui.utils

/** The four screen orientations [ScreenOrientationListener] reports (written from its callers; the
 * float player reads the order: portrait 0 and 2, landscape 1 and 3). */
enum class ScreenOrientation {
    ORIENTATION_PORTRAIT,
    ORIENTATION_LANDSCAPE,
    ORIENTATION_PORTRAIT_REVERSE,
    ORIENTATION_LANDSCAPE_REVERSE,
}
