/*
 * Asks each header parser in list order for an image's orientation or type and returns the first
 * definite answer; -1 or UNKNOWN means that parser could not tell. The stream is wrapped in a
 * buffered stream when it cannot mark, marked once, and reset after every parser so each one reads
 * from the same starting byte. A null stream, an empty list or no definite answer gives -1 or
 * UNKNOWN.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class a_2 {
    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        int orientation = -1;
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            // The pooled buffered wrapper provides mark and reset for streams that lack them.
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Mark limit of 5242880 bytes; a parser reading past it can make the later reset fail.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = list.get(i);
            int result;
            try {
                result = parser.getOrientation(inputStream, arrayPool);
            } finally {
                // Reset runs in finally so the stream is rewound even when a parser throws; the
                // exception still propagates.
                inputStream.reset();
            }
            // Example: the first parser returns -1, the second returns 6, so the loop stops and 6
            // is returned.
            if (result != -1) {
                orientation = result;
                break;
            }
        }
        return orientation;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            // Same wrapping as in getOrientation, so the type parsers can also share one rewound
            // stream.
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        ImageHeaderParser.ImageType type;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = list.get(i);
            try {
                type = parser.getType(inputStream);
            } finally {
                inputStream.reset();
            }
            // The first parser that recognizes the type wins; later parsers are not consulted.
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
