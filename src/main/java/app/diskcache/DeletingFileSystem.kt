/*
 * Wraps an okio file system so that opening a sink first creates any missing parent directories,
 * while other operations go straight to the delegate.
 */
package app.diskcache

import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path as CacheDirectory
import okio.Sink

internal class DeletingFileSystem(delegate: FileSystem) : ForwardingFileSystem(delegate) {
    override fun sink(file: CacheDirectory, mustCreate: Boolean): Sink {
        // Ensure that the directory exists before writing.
        val dir = file.parent
        if (dir != null) createDirectories(dir)
        return super.sink(file, mustCreate)
    }
}
