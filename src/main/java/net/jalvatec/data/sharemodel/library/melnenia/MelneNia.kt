/*
 * Holds six required string fields, none defaulted; even the durations and minute are strings.
 */
package net.jalvatec.data.sharemodel.library.melnenia

import androidx.annotation.Keep

@Keep
data class MelneNia(
    val alias: String,
    val halfDuration: String,
    val uri: String,
    val title: String,
    val duration: String,
    val minute: String,
)
