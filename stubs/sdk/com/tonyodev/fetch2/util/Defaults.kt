// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by the registry), the download engine of the
// app before media3; the stand-in downloads nothing and only keeps what an install of that app left (see Fetch).
package com.tonyodev.fetch2.util

import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.PrioritySort
import com.tonyodev.fetch2core.FetchLogger
import com.tonyodev.fetch2core.Logger

/** The engine's downloader and its lifecycle handler, which the stand-in does not run. */
val defaultLogger: Any = Any()
val defaultLifecycleHandler: Any = Any()
val defaultNetworkType = NetworkType.ALL
val defaultLoggingConfig: Logger = FetchLogger(false, "fetch2")
val defaultPrioritySort = PrioritySort.ASC
