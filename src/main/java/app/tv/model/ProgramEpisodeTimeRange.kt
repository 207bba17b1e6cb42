/*
 * Holds one start and one end as raw strings, with no ordering enforced.
 */
package app.tv.model

data class ProgramEpisodeTimeRange (
    val start: String,
    val end: String

)
