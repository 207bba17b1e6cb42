/*
 * Immutable record of one kids download, pairing the Fetch2 transfer state (bytes downloaded of
 * total, status, progress) with the title, serial and playback metadata shown for it.
 */
package net.jalvatec.data.sharemodel.kids

import androidx.annotation.Keep
import com.tonyodev.fetch2.Status

@Keep
data class KidsDownload(
    val id: Int,
    val url: String,
    val file: String,
    val downloaded: Long,
    val total: Long,
    val status: Status,
    val progress: Int,
    val title: String,
    val serialSpecialTitle: String?,
    val season: Int?,
    val part: Int?,
    val isSerial: Boolean,
    val duration: Int,
    val poster: String?,
    val link: String,
    val contentToken: String,
    val nid: Int,
    val alias: String,
    val quality: String,
    val age: String,
    val path: String
)
