/*
 * Defines the analytics contract: set user properties, track events by category, name and value,
 * and flush.
 */
package app.events

interface EventLogger {

    fun setUserProperty(name: String, value: String)

    fun track(
        category: String,
        name: String,
        value: Int,
        dryRun: Boolean? = false,
        previewMode: Boolean = false,
    )

    fun flush()
}
