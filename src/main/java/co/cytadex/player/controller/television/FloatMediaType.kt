package co.cytadex.player.controller.television

/** What the float and fullscreen players play: a live channel, a live event, an archive, a VOD episode. */
enum class FloatMediaType { LIVE, LIVE_EVENT, LIVE_EVENT_EPISODE, ARCHIVE, ARCHIVE_LIVE_EVENT, EPISODE }
