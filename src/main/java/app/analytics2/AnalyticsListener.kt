package app.analytics2

/**
 * Receives analytics events, errors, screen views and user ids.
 */
interface AnalyticsListener {
  fun logEvent(category: String, label: String, value: Int, sound: Boolean?)
  fun logError(entry: String)
  fun logScreen(name: String)
  fun logUser(id: String)
}
