package co.cytadex.player.ui.gesture

/** Which overlay a vertical swipe on the player moves. */
enum class MoveType { VOLUME, BRIGHTNESS }
