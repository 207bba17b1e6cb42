/*
 * Pairs a start and an end date string; neither is parsed or checked here.
 */
package app.tv.model

data class ProgramEpisodeDateFilter (
    val startsFrom: String,
    val endsTo: String

)
