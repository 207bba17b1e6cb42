package net.telrinia.data.download.local

import kotlinx.coroutines.flow.FlowCollector

// Emits the stored movie matching the given nid and quality into the collecting flow.
internal class MovieByNidAndQualityCollector(private val outer: DownloadLocalSourceImpl,  val nid: String,  val quality: String) : suspend (FlowCollector<Any?>) -> Unit  {
    /**
     * Runs once per collection, so every collector triggers a fresh DAO lookup.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val movie = outer.dao.getMovieByNidAndQuality(nid, quality)
        // Emits exactly one value, then the flow completes.
        collector.emit(movie) 
    }
}
