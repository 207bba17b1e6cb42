package callback

/** A screen's analytics hook kept on a com.jalvatec.player.Player view. */
interface AnalyticsCallback
