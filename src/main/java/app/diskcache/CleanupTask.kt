/*
 * Runs journal maintenance for a disk cache as a task, holding the cache's lock for the whole run.
 * It first processes the journal and then rebuilds it when compaction is needed. I/O failures set
 * flags on the cache instead of propagating. A failed rebuild swaps in a journal writer that
 * discards everything.
 */
package app.diskcache

import bytestream.BlackholeSink
import commonutil.ClosableUtil
import common.CoreUtils
import tasks.Task
import java.io.IOException

internal class CleanupTask(
    val cache: AdsController,
    name: String,
) : Task(name, true) {
    override fun runCleanup(): Long {
        synchronized(cache) {
            // Nothing runs until the cache is initialized, and nothing runs once it is closed.
            if (!cache.initialized || cache.closed) {
                return -1L
            }
            try {
                cache.processJournal();
            } catch (e: IOException) {
                cache.hasIOError = true;
            }
            try {
                if (cache.needsCompaction()) {
                    cache.rebuildJournal();
                    cache.redundantOpCount = 0;
                }
            } catch (e: IOException) {
                cache.hasWriteError = true;
                val writer = cache.journalWriter
                if (writer != null) {
                    ClosableUtil.closeQuietly(writer);
                }
                cache.journalWriter = CoreUtils.buffer(BlackholeSink());
            }
        }
        return -1L
    }
}
