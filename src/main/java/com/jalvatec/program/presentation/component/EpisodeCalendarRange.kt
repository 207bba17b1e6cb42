/*
 * Holds the start and end date-times of one episode interval.
 */
package com.jalvatec.program.presentation.component

import java.time.LocalDateTime

internal data class EpisodeCalendarRange(
    val start: LocalDateTime,
    val end:   LocalDateTime,
) {
    init {
        // Equal start and end are accepted; an end before start makes require throw
        // IllegalArgumentException.
        require(!end.isBefore(start)) {
            "\u0628\u0627\u0632\u0647\u0654 \u0632\u0645\u0627\u0646\u06cc \u0642\u0633\u0645\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"
        }
    }
}
