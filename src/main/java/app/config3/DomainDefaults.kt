/*
 * Holds the four default hosts for AppConfigDefaults.playerAllowedDomains as a read-only list.
 */
package app.config3

object DomainDefaults {
    val defaultAllowedDomains = listOf(
        "media.example",
        "media-ir.example",
        "faina.ir",
        "arvanvod.ir"
    )
}
