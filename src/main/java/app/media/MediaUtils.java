/*
 * Static helpers around Android media and descriptor APIs: widening a serialized int array to
 * long, thin wrappers over Os close, dup and lseek, and handing a MediaDataSource to a
 * MediaMetadataRetriever.
 */
package app.media;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.Serializable;

public final class MediaUtils {

    /**
     * An int[] is copied element by element into a new long[]. A long[] is returned as the same
     * instance. Null or any other type yields null.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (serializable instanceof int[]) {
            int[] intArray = (int[]) serializable;
            long[] longArray = new long[intArray.length];
            for (int i = 0; i < intArray.length; i++) {
                longArray[i] = intArray[i];
            }
            return longArray;
        } else if (serializable instanceof long[]) {
            return (long[]) serializable;
        } else {
            return null;
        }
    }

    public static final class FileDescriptorOs {

        public static void close(FileDescriptor fd) throws ErrnoException {
            Os.close(fd);
        }

        public static FileDescriptor dup(FileDescriptor oldFd) throws ErrnoException {
            return Os.dup(oldFd);
        }

        /**
         * Returns the resulting offset from Os.lseek; a failure surfaces as ErrnoException and is
         * not caught here.
         */
        public static long seek(
                FileDescriptor fd,
                long offset,
                int whence
        ) throws ErrnoException {
            return Os.lseek(fd, offset, whence);
        }
    }

    public static final class RetrieverHelper {

        public static void setDataSource(
                MediaMetadataRetriever metadataRetriever,
                MediaDataSource dataSource
        ) {
            metadataRetriever.setDataSource(dataSource);
        }
    }
}
