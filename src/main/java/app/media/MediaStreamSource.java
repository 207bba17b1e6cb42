/*
 * Adapts the resolver's stream to MediaDataSource random reads. It remembers the stream offset in
 * position, seeks the resolver only when a read asks for a different offset, and marks the offset
 * unknown with -1 after a failure or end of stream.
 */
package app.media;

import android.media.MediaDataSource;

import java.io.IOException;

public final class MediaStreamSource extends MediaDataSource {
    public final ColorTokens.ImageUrlResolver resolver;
    /**
     * Offset the resolver's stream is at after the last read; -1 means unknown and forces a seek
     * on the next read.
     */
    public long position;


    public MediaStreamSource(ColorTokens.ImageUrlResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void close() {
    }

    // The total size is not known up front.
    @Override
    public final long getSize() {
        return -1;
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        int bytesToRead;
        if (size == 0) {
            return 0;
        } else if (position < 0) {
            return -1;
        }

        try {
            long currentPosition = this.position;
            if (currentPosition != position) {
                // Requests past the end of the available data are rejected.
                if ((currentPosition >= 0) && (position >= (this.resolver.stream.available() + currentPosition))) {
                    return -1;
                } else {
                    this.resolver.seek(position);
                    this.position = position;
                }
            }

            bytesToRead = size;
            // Reads are capped at what the stream reports as available, so a call can return fewer
            // bytes than size.
            if (size > this.resolver.stream.available()) {
                bytesToRead = this.resolver.stream.available();
            }

            int bytes = this.resolver.read(buffer, offset, bytesToRead);
            if (bytes >= 0) {
                this.position += bytes;
                return bytes;
            }
        } catch (IOException ignored) {
        }

        // End of stream or read failure: the position is no longer known.
        this.position = -1L;
        return -1;
    }
}
