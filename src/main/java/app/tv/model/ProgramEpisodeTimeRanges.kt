/*
 * Groups time ranges under a resolution string; the list's element type is left open.
 */
package app.tv.model

data class ProgramEpisodeTimeRanges (
    val resolution: String,
    val timeRanges: ArrayList<*>
)
