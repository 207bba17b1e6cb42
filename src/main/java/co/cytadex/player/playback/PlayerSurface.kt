package co.cytadex.player.playback

/** Which screen the shared player draws on (written from the callers of ExoManager.surface). */
enum class PlayerSurface {
    NONE,
    FLOAT,
    SHORTS,
}
