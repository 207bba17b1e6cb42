package co.cytadex.player.vastparser

/**
 * The VAST tracking events the ad controllers fire, under their VAST names; a repeatable event
 * fires its URLs every time, the others once per ad.
 */
enum class TrackingEventsName(val key: String, val isRepeatable: Boolean = false) {
    START("start"),
    FIRST_QUARTILE("firstQuartile"),
    MIDPOINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"),
    COMPLETE("complete"),
    SKIP("skip"),
}
