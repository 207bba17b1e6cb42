/*
 * Implements StringCollector by handing each value to the source's loadContent and suspending
 * until that call returns.
 */
package app.flow

import app.data.source.RemoteDataSource

class DelegatingStringCollector(
    val source: RemoteDataSource
) : StringCollector {
    override suspend fun collect(value: String) {
        source.loadContent(value)
    }
}
