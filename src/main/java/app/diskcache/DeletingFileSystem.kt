package app.diskcache

import bytestream.CacheDirectory
import bytestream.FileSystem
import bytestream.ForwardingFileSystem
import bytestream.Sink

internal class DeletingFileSystem(delegate: FileSystem) : ForwardingFileSystem(delegate) {
    override fun sink(file: CacheDirectory): Sink {
        // Ensure that the directory exists before writing.
        val dir = file.parent()
        // A path with no parent skips directory creation and opens the sink directly.
        if (dir != null) createDirectories(dir)
        return super.sink(file)
    }
}
