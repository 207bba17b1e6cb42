package co.cytadex.player.models

/** What a player settings sheet lists: video qualities or playback speeds. */
enum class SelectorType { QUALITY, SPEED }
