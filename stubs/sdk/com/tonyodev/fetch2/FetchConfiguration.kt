// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by the registry), the download engine of the
// app before media3; the stand-in downloads nothing and only keeps what an install of that app left (see Fetch).
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2core.DefaultStorageResolver
import com.tonyodev.fetch2core.Logger

/**
 * The instance's settings, as the app passes them; the stand-in reads only the context and the namespace (which names
 * the library's database), as it runs no downloads.
 */
class FetchConfiguration(
    val appContext: Context,
    val namespace: String,
    concurrentLimit: Int,
    progressReportingIntervalMillis: Long,
    httpDownloader: Any,
    globalNetworkType: NetworkType,
    logger: Logger,
    autoStart: Boolean,
    retryOnNetworkGain: Boolean,
    fileServerDownloader: Any,
    hashCheckingEnabled: Boolean,
    storageResolver: DefaultStorageResolver,
    prioritySort: PrioritySort,
    activeDownloadsCheckInterval: Long,
    createFileOnEnqueue: Boolean,
    maxAutoRetryAttempts: Int,
    preAllocateFileOnCreation: Boolean,
)
