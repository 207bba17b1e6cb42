/*
 * Serves VodDownloadSource lookups from the DAO as a flow that queries once on each collection.
 */
package net.jalvatec.data.download

import download2.DownloadDao
import app.download.model.Download2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DownloadRepositoryImpl(private val api: DownloadDao) : VodDownloadSource {

    override fun getDownloadVodByNidAndQuality(nid: Int, quality: String): Flow<Download2?> = flow {
        // The DAO key is a string, so nid is converted.
        emit(value = api.findDownload(nid = nid.toString(), quality = quality))
    }

}
