package co.cytadex.player.ui.gesture

/** The way a vertical swipe on the player goes. */
enum class Direction { UP, DOWN }
