/*
 * Wraps one remote VOD download request in a cold Flow, passing nid as a string; each collection
 * sends the request again.
 */
package net.jalvatec.data.download_vod

import kotlinx.coroutines.flow.flow

class DownloadVodByNidAndQualityFlow(
    private val repository: DownloadRepositoryImpl,
    private val nid: Int, private val quality: String ) {
   operator fun invoke() = flow { emit(repository.remoteDataSource.getDownloadVod(nid = nid.toString(), quality = quality)) }
}
