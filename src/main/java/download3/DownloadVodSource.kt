/*
 * Declares a single suspending lookup of a DownloadVod by vod id and quality, with a nullable
 * result.
 */
package download3

import net.jalvatec.domain.download_vod.model.DownloadVod

interface DownloadVodSource {
    suspend fun getDownloadVod(vodId: Int, quality: String): DownloadVod?
}
