/*
 * Collects stateless helpers in the companion, mostly around byte containers, where a ByteBuffer2
 * is read as a window into its data array that starts at offset, so positions are reported
 * relative to that window. The instance side implements ValueSupplier by reading a value held in
 * db_2.b, and TransformHandler through an open method that subclasses may override.
 */
package app.util

import buffer.ByteBuffer2
import collection.ByteCollection
import com.google.android.gms.internal.measurement.db_2
import com.google.android.gms.internal.measurement.gb_2
import graphics.TransformTarget
import logging.Logger2
import logging.LoggerFactory
import transform.TransformHandler

open class CoreHelpers : ValueSupplier, TransformHandler {
    companion object {
        /**
         * Resolves the logger through the provider's logger factory on every call and caches
         * nothing, so repeated calls with the same name each go back to the factory.
         */
        @JvmStatic
        fun createLogger(displayName: String): Logger2 =
            LoggerFactory.provider()
                .loggerFactory()
                .run {
                    getLogger(displayName)
                }

        @JvmStatic
        fun currentThreadId(): Long {
            return Thread.currentThread().id
        }

        @JvmStatic
        fun ByteCollection.getSize(): Int {
            return items().size
        }

        /**
         * Searches the half-open range [startIndex, endIndex) and returns the first match as an
         * index relative to the buffer, or -1 if there is none. For example, with size 5, start 1
         * and end 4, positions 1 to 3 are checked. The checks require 0 <= startIndex < size and
         * startIndex <= endIndex <= size, so an empty buffer always throws, and the exception
         * message is the index that failed.
         */
        @JvmStatic
        fun indexOfByte(byteBuffer2: ByteBuffer2, byte: Byte, startIndex: Int, endIndex: Int): Int {
            if (startIndex < 0 || startIndex >= byteBuffer2.size()) {
                throw IllegalArgumentException(
                    startIndex.toString()
                )
            } else if (startIndex > endIndex || endIndex > byteBuffer2.size()) {
                throw IllegalArgumentException(
                    endIndex.toString()
                )
            } else {
                for (i in startIndex..endIndex.dec()) {
                    // The buffer's offset is added only when reading data, which keeps the
                    // returned index relative to the window rather than to the backing array.
                    if (byteBuffer2.data[byteBuffer2.offset + i] == byte) {
                        return i
                    }
                }
                return -1
            }
        }

        @JvmStatic
        fun ByteBuffer2.isEmptyRange(): Boolean {
            return size() == 0
        }
    }

    /**
     * Casts the current value of db_2.b to gb_2, so any other type there fails with
     * ClassCastException.
     */
    override fun supply(): Any? {
        return (db_2.b.get() as gb_2).zzb()
    }

    open fun applyTransform(target: TransformTarget, x: Float, y: Float) {
        throw NullPointerException()
    }
}
