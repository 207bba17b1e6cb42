package image.transform

import android.graphics.Bitmap
import size.Size2

/**
 * Interface for implementing custom image transformations (filters).
 */
interface ImageTransformation {
    /** Return a new bitmap with this transformation applied. */
    fun transform(input: Bitmap, size: Size2): Bitmap

    /**
     * Return a unique key to identify this transformation. Transformations with the same keys
     * must have equal transformation output, while transformations with different keys must have
     * different ones.
     */
    fun cacheKey(): String
}
