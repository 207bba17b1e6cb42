package co.cytadex.shorts.presentation.player

/** The shorts player's open settings panel (written from its callers: quality, else speed). */
enum class ShortsSettingsPanel {
    Quality,
    Speed,
}
